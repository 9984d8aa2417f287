package com.zennetia.android.sdk.facesdk.liveness;

/**
 * Receives the camera frames of a capture.
 */
public interface FrameAnalyzer {

    void onFrame(FrameData frameData);

    DetectorType getDetectorType();

    void release();
}
