/*
 * Capture callback that runs after each completed capture. It sends one request that cancels the
 * auto-focus trigger and then resumes the preview stream. All state it reads and writes lives on
 * the shared Camera2Source: request builder, session, callback, handler, AE settings, capture
 * count and repeating request.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final Camera2Source camera;

    public CameraCaptureCallback(Camera2Source camera) {
        this.camera = camera;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session,
                                   CaptureRequest request,
                                   TotalCaptureResult result) {
        Camera2Source source = this.camera;
        // If capture throws, the count reset and the preview restart are skipped; every exception
        // is only printed.
        try {
            // Cancel the auto-focus trigger.
            source.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            // AE mode is put back only when aeEnabled is set, using the mode saved on the source.
            if (source.aeEnabled) {
                source.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, source.aeMode);
            }
            source.captureSession.capture(source.requestBuilder.build(), source.callback,
                    source.handler);
            // After this, the camera will go back to the normal state of preview.
            source.captureCount = 0;
            source.captureSession.setRepeatingRequest(source.repeatingRequest, source.callback,
                    source.handler);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
