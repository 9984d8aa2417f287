/*
 * Runs a SafetyNet reCAPTCHA check tied to the given activity and reports the outcome to a
 * listener. requestVerification starts the request. On success, handleResponse forwards a
 * non-empty token together with the caller's request mode. On failure, handleException turns the
 * error into a message. The task listeners are registered with the activity, so they follow its
 * lifecycle.
 */
package com.valririo.app.util;

import android.app.Activity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.valririo.app.logger.AppLogger;

public class CaptchaVerifier {

    private Activity activity;
    private CaptchaListener listener;

    public CaptchaVerifier(Activity activity, CaptchaListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface CaptchaListener {
        /**
         * requestMode is passed back unchanged from requestVerification, which lets one listener
         * tell its requests apart.
         */
        void onTokenReceived(String token, int requestMode);
        void onVerificationFailed(String error);
    }

    public void requestVerification(final int requestMode) {
        SafetyNet.getClient(activity)
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(activity, response -> handleResponse(requestMode, response))
                .addOnFailureListener(activity, this::handleException);
    }

    private void handleResponse(int requestMode, SafetyNetApi.RecaptchaTokenResponse response) {
        // An empty token counts as a failure, so onTokenReceived only ever receives a non-empty
        // string.
        if (response.getTokenResult().isEmpty()) {
            AppLogger.e("Token result is empty");
            listener.onVerificationFailed("Captcha verification failed");
        } else {
            listener.onTokenReceived(response.getTokenResult(), requestMode);
        }
    }

    private void handleException(Exception e) {
        // Only an ApiException carries a status code, and its readable name is appended to the
        // message. Any other exception gets the plain message.
        if (e instanceof com.google.android.gms.common.api.ApiException) {
            int statusCode = ((com.google.android.gms.common.api.ApiException) e).getStatusCode();
            String result = CommonStatusCodes.getStatusCodeString(statusCode);
            listener.onVerificationFailed("Captcha verification failed: " + result);
        } else {
            AppLogger.e("Unknown error code");
            listener.onVerificationFailed("Captcha verification failed");
        }
        // The stack trace is printed in both branches, after the listener has already been
        // notified.
        e.printStackTrace();
    }
}
