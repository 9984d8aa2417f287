/*
 * Puts the stored message into the capture screen's messageTextView; since it touches a view, it
 * has to be posted to the UI thread.
 */
package com.zennetia.android.sdk.facesdk.liveness;

import com.zennetia.android.sdk.forus.internal.activities.FaceCaptureActivity;

/**
 * Sets the guidance text; runs on the UI thread.
 */
public class ClearMessageTask implements Runnable {
    public final FaceCaptureActivity activity;
    public final String message;

    public ClearMessageTask(FaceCaptureActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messageTextView.setText(message);
    }
}
