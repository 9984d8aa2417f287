/*
 * Runnable holding an activity and a message; running it sets that message as the text of the
 * activity's messageTextView.
 */
package com.zennetia.android.sdk.forus.internal.activities;

public class ShowMessageTask implements Runnable {
    public final FaceCaptureActivity activity;
    public final String message;

    public ShowMessageTask(FaceCaptureActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messageTextView.setText(message);
    }
}
