/*
 * Opens the front or back camera, previews it into a TextureView's SurfaceTexture and hands each
 * frame to the analyser with the rotation passed to start. previewSize is set by start.
 */
package com.zennetia.android.sdk.facesdk.liveness;

import android.hardware.Camera;
import android.view.TextureView;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

/**
 * Runs the camera into a TextureView and hands each NV21 preview frame to the analyser.
 */
public class TextureCameraSource {
    public final FrameAnalyzer analyzer;
    public final boolean frontCamera;
    public Camera camera;
    public Size previewSize;

    public TextureCameraSource(FrameAnalyzer analyzer, boolean frontCamera) {
        this.analyzer = analyzer;
        this.frontCamera = frontCamera;
    }

    public void start(TextureView view, int rotation) throws IOException {
        camera = CameraHelper.open(frontCamera);
        camera.setPreviewTexture(view.getSurfaceTexture());
        previewSize = CameraHelper.startPreview(camera, analyzer, rotation);
    }

    public void stop() {
        CameraHelper.release(camera);
        // Clearing the field after release makes a repeated stop do nothing.
        camera = null;
    }
}
