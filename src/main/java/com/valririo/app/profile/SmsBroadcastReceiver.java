/*
 * Turns SMS Retriever broadcasts into an SmsResult posted on the default EventBus for subscribers
 * to act on. Each matching broadcast builds a fresh result. A success carries the one-time code
 * extracted from the message text, and a timeout sets the timeout flag. A missing status, any
 * other status code or an exception carries the same manual-entry error message. Broadcasts with
 * another action, or with no extras, post nothing.
 */
package com.valririo.app.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    // Returns the last six-digit number found in the message, or an empty string
    private static String extractOtp(String message) {
        // The word boundaries reject digit runs longer than six, so 1234567 yields no match, while
        // a message holding two separate six-digit numbers returns the second.
        Pattern p = Pattern.compile("\\b\\d{6}\\b");
        Matcher m = p.matcher(message);
        String otp = "";
        while (m.find()) {
            otp = m.group(0);
        }
        return otp;
    }

    /**
     * Replaced on each matching broadcast, so it holds only the latest result.
     */
    private SmsResult result;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            result = new SmsResult();
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    if (status == null) {
                        if (result != null) {
                            result.errorMessage = "Error retrieving OTP. Please enter the code manually";
                            EventBus.getDefault().post(result);
                        }
                        return;
                    }

                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // Get SMS message contents
                            String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            // Extract the one-time code from the message
                            if (result != null) {
                                // If the message extra is absent, the matcher throws on the null
                                // text, and the catch below posts the error result instead.
                                result.otp = extractOtp(message);
                                EventBus.getDefault().post(result);
                            }
                            break;
                        case CommonStatusCodes.TIMEOUT:
                            // Waiting for SMS timed out
                            if (result != null) {
                                result.timeout = true;
                                EventBus.getDefault().post(result);
                            }
                            break;
                        default:
                            if (result != null) {
                                result.errorMessage = "Error retrieving OTP. Please enter the code manually";
                                EventBus.getDefault().post(result);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                if (result != null) {
                    result.errorMessage = "Error retrieving OTP. Please enter the code manually";
                    EventBus.getDefault().post(result);
                }

                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * In each branch, onReceive sets one of these fields before posting, and the rest stay false
     * or null.
     */
    public class SmsResult {
        public boolean timeout;
        public String errorMessage;
        public String otp;
    }
}
