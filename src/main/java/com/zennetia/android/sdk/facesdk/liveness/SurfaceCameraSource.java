/*
 * Opens the front or back camera, previews it into a SurfaceHolder and forwards each preview frame
 * to the analyser, tagged with the rotation fixed at construction. previewSize is set only once
 * start has run.
 */
package com.zennetia.android.sdk.facesdk.liveness;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

/**
 * Runs the camera into a SurfaceView and hands each NV21 preview frame to the analyser.
 */
public class SurfaceCameraSource {
    public final FrameAnalyzer analyzer;
    public final boolean frontCamera;
    public final int rotation;
    public Camera camera;
    public Size previewSize;

    public SurfaceCameraSource(FrameAnalyzer analyzer, boolean frontCamera, int rotation) {
        this.analyzer = analyzer;
        this.frontCamera = frontCamera;
        this.rotation = rotation;
    }

    public void start(SurfaceHolder holder) throws IOException {
        camera = CameraHelper.open(frontCamera);
        camera.setPreviewDisplay(holder);
        previewSize = CameraHelper.startPreview(camera, analyzer, rotation);
    }

    public void stop() {
        CameraHelper.release(camera);
        // Clearing the field after release makes a repeated stop do nothing, because release skips
        // a null camera.
        camera = null;
    }
}
