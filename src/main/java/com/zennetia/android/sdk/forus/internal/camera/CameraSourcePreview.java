/*
 * A FrameLayout that builds both a surface view and a texture view, and starts one of two camera
 * sources depending on surfaceViewMode. The camera starts only when two flags are both true:
 * startRequested, which callers must set, and surfaceReady, which the surface callback or the
 * texture listener sets once the drawing surface exists. Each of those callbacks calls
 * startCameraSource, so the start happens on whichever of the two events comes last. stopPreview
 * clears the request and stops the source of the current mode.
 */
package com.zennetia.android.sdk.forus.internal.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.zennetia.android.sdk.facesdk.liveness.AutoFitSurfaceView;
import com.zennetia.android.sdk.facesdk.liveness.AutoFitTextureView;
import com.zennetia.android.sdk.facesdk.liveness.ImageSaver;
import com.zennetia.android.sdk.facesdk.liveness.SurfaceCameraSource;
import com.zennetia.android.sdk.facesdk.liveness.TextureCameraSource;
import com.google.android.gms.common.images.Size;

import java.io.IOException;

/**
 * Preview the camera image in the screen.
 */
public class CameraSourcePreview extends FrameLayout {

    public AutoFitSurfaceView surfaceView;
    public AutoFitTextureView textureView;
    public boolean startRequested, surfaceReady;
    /**
     * surfaceViewMode picks the view and source that are used; it defaults to false, which means
     * the texture path.
     */
    public boolean surfaceViewMode, previewRunning = false;
    public SurfaceCameraSource surfaceCameraSource;
    public TextureCameraSource textureCameraSource;
    /**
     * Display rotation, read once at construction from ImageSaver and passed to the texture source
     * on each start.
     */
    public int rotation;

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The flag is set before the start attempt because startCameraSource checks it.
            surfaceReady = true;
            try {
                startCameraSource();
            } catch (IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the flag blocks later start attempts until a new surface is created; it
            // does not stop a source that is already running.
            surfaceReady = false;
        }
    };

    public final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            surfaceReady = true;
            try {
                startCameraSource();
            } catch (IOException e) {
                Log.e("CameraSourcePreview", "Could not start camera source.", e);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            surfaceReady = false;
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    };

    public CameraSourcePreview(Context context) {
        super(context);

        // ImageSaver gets the context before the rotation is read; both constructors repeat the
        // same setup.
        ImageSaver.updateContext(context);
        ImageSaver.initialize(context);
        rotation = ImageSaver.getRotation(context);
        startRequested = false;
        surfaceReady = false;

        surfaceView = new AutoFitSurfaceView(context);
        surfaceView.getHolder().addCallback(surfaceCallback);

        textureView = new AutoFitTextureView(context);
        textureView.setSurfaceTextureListener(textureListener);
    }

    public CameraSourcePreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        ImageSaver.updateContext(context);
        ImageSaver.initialize(context);
        rotation = ImageSaver.getRotation(context);
        startRequested = false;
        surfaceReady = false;

        surfaceView = new AutoFitSurfaceView(context);
        surfaceView.getHolder().addCallback(surfaceCallback);

        textureView = new AutoFitTextureView(context);
        textureView.setSurfaceTextureListener(textureListener);
    }

    /**
     * Only the source of the current mode is stopped, and a null source is skipped.
     */
    public void stopPreview() {
        startRequested = false;
        if (surfaceViewMode) {
            if (surfaceCameraSource != null)
                surfaceCameraSource.stop();
        } else {
            if (textureCameraSource != null)
                textureCameraSource.stop();
        }
    }

    public final void startCameraSource() throws IOException {
        // Does nothing unless both flags are set, so callers and surface callbacks can call it in
        // any order.
        if (startRequested && surfaceReady) {
            try {
                if (surfaceViewMode) {
                    surfaceCameraSource.start(surfaceView.getHolder());
                    Size size = surfaceCameraSource.previewSize;
                    // The larger side is used as width: a 1080x1920 preview gives max 1920 and min
                    // 1080, so the aspect ratio is about 1.78 and the holder is fixed to
                    // 1920x1080.
                    int min = Math.min(size.getWidth(), size.getHeight());
                    int max = Math.max(size.getWidth(), size.getHeight());
                    if (max < 0 || min < 0) {
                        throw new IllegalArgumentException("Size cannot be negative.");
                    }
                    surfaceView.aspectRatio = (float) max / min;
                    surfaceView.getHolder().setFixedSize(max, min);
                    surfaceView.requestLayout();
                } else {
                    textureCameraSource.start(textureView, rotation);
                }
                // Cleared only after a successful start, so a start that fails with a
                // SecurityException stays requested and is tried again at the next surface
                // callback.
                startRequested = false;
            }  catch (SecurityException e) {
                Log.e("CameraSourcePreview", "Camera permission is not granted.", e);
            }
        }
    }
}
