package com.zennetia.android.sdk.facesdk.liveness;

import com.zennetia.android.sdk.forus.internal.activities.FaceCaptureActivity;

/**
 * Shows at once that the face was captured; runs on the UI thread.
 */
public class CaptureCompleteTask implements Runnable {
    public final FaceCaptureActivity activity;

    public CaptureCompleteTask(FaceCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageTextView.setText("Face captured");
    }
}
