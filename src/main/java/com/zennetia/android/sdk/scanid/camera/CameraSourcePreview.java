/*
 * Shows the camera preview on a SurfaceView for the legacy source or a TextureView for the camera2
 * source, and starts the source only when both startRequested and surfaceAvailable are true.
 * Listeners on each surface set surfaceAvailable and call tryStart, so start runs whichever comes
 * last: the caller's request or the surface becoming ready. A successful start reports a preview
 * size to previewSizeListener and clears startRequested. Callers set usingLegacyCamera and the
 * matching source before requesting a start.
 */
package com.zennetia.android.sdk.scanid.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.zennetia.android.sdk.octus.imaging.Camera2Source;
import com.zennetia.android.sdk.octus.imaging.LegacyCameraSource;

import java.io.IOException;

/**
 * The scanner's camera preview: a TextureView for the camera2 source or a SurfaceView for the
 * legacy one. The camera starts once a start was requested and the surface is ready.
 */
public class CameraSourcePreview extends FrameLayout {
    public final SurfaceView surfaceView;
    public final TextureView textureView;
    public boolean usingLegacyCamera;
    public Camera2Source camera2Source;
    public LegacyCameraSource legacyCameraSource;
    /**
     * Cleared only after a successful start; if starting throws it stays set, so the next surface
     * event tries again.
     */
    public boolean startRequested;
    public boolean surfaceAdded;
    public boolean surfaceAvailable;
    public PreviewSizeListener previewSizeListener;

    public interface PreviewSizeListener {
        void onPreviewSizeChanged(int width, int height);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                tryStart();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceAvailable = true;
                tryStart();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                surfaceAvailable = false;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void tryStart() {
        try {
            start();
        } catch (IOException e) {
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    public void start() throws IOException {
        // With either flag false this returns quietly; the missing event later calls start again
        // through tryStart.
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        try {
            if (usingLegacyCamera) {
                legacyCameraSource.start(surfaceView.getHolder());
                // The legacy path reports the camera's preview size, while the camera2 path
                // reports the TextureView's current size.
                report(legacyCameraSource.previewWidth, legacyCameraSource.previewHeight);
            } else {
                camera2Source.start(textureView);
                report(textureView.getWidth(), textureView.getHeight());
            }
            startRequested = false;
        } catch (Exception e) {
            // Any failure of either source reaches callers as an IOException, which tryStart logs
            // instead of rethrowing.
            throw new IOException(e);
        }
    }

    private void report(int width, int height) {
        if (previewSizeListener != null) {
            previewSizeListener.onPreviewSizeChanged(width, height);
        }
    }

    public void stop() {
        // Each source is checked for null on its own, so stop works when only one of them was ever
        // set.
        if (legacyCameraSource != null) {
            legacyCameraSource.stop();
        }
        if (camera2Source != null) {
            camera2Source.stop();
        }
    }
}
