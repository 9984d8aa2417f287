package com.zennetia.android.sdk.facesdk.liveness;

import android.hardware.Camera;

import com.google.android.gms.common.images.Size;

import java.nio.ByteBuffer;

/**
 * Opens a camera and feeds its preview frames to an analyser.
 */
public class CameraHelper {

    public static Camera open(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return Camera.open(i);
            }
        }
        return Camera.open();
    }

    /**
     * Starts the preview; each frame goes to the analyser with the display rotation. Returns the
     * preview size.
     */
    public static Size startPreview(Camera camera, FrameAnalyzer analyzer, int rotation) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        camera.setPreviewCallback((data, cam) -> analyzer.onFrame(new FrameData(ByteBuffer.wrap(data), width, height, rotation)));
        camera.startPreview();
        return new Size(width, height);
    }

    public static void release(Camera camera) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
    }
}
