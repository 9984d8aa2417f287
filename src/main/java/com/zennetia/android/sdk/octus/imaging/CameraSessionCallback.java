/*
 * Starts the repeating camera preview once a capture session is configured. It stores the session
 * on the shared Camera2Source, sets auto control mode and high-quality edge mode on the
 * controller's preview request builder, builds the request, and repeats it with the controller's
 * capture callback and background handler. Nothing happens if the controller's camera device is
 * already null, and a configuration failure is ignored.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

public class CameraSessionCallback extends  CameraCaptureSession.StateCallback{
    public final Camera2Source controller;

    public CameraSessionCallback(Camera2Source controller) {
        this.controller = controller;
    }

    @Override
    public void onConfigured( CameraCaptureSession cameraCaptureSession) {
        if (controller.cameraDevice == null) return;
        controller.captureSession = cameraCaptureSession;

        try {

            controller.previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            controller.previewRequestBuilder.set(CaptureRequest.EDGE_MODE,  CaptureRequest.EDGE_MODE_HIGH_QUALITY);
            Rect paxRegion= controller.activeRegion;

            // The rectangle spans 40% to 55% of the active region's right and bottom coordinates;
            // a region with right 1000 and bottom 800 gives (400,320)-(550,440).
            paxRegion = new Rect((int) (paxRegion.right * 0.4),(int) (paxRegion.bottom * 0.4), (int) (paxRegion.right * 0.55),(int) (paxRegion.bottom * 0.55));
            // The metering rectangle is created but not applied to the request
            new MeteringRectangle(paxRegion, 999);
            controller.previewRequest = controller.previewRequestBuilder.build();
            controller.captureSession .setRepeatingRequest(controller.previewRequest, controller.captureCallback, controller.backgroundHandler);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed( CameraCaptureSession cameraCaptureSession) {

    }
}
