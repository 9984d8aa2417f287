/*
 * Handles incoming SMS broadcasts. It joins the bodies of all message parts, and when the sender
 * address contains a fixed marker string, takes the seventh space-separated word as a verification
 * code. The code is passed on in a local broadcast with action verification_code_received and
 * extra verification_code. Any exception in this work is caught and logged, so a malformed message
 * produces no broadcast.
 */
package com.valririo.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

public class IncomingSms extends BroadcastReceiver {

    final SmsManager smsManager = SmsManager.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        try {

            if (bundle != null) {

                Log.d("IncomingSms", "bundle");

                // The pdus array holds one entry per part of a multi-part SMS. The parts are
                // concatenated in order so the split below sees the full text.
                final Object[] pdusObj = (Object[]) bundle.get("pdus");

                SmsMessage[] messages = new SmsMessage[pdusObj.length];
                String smsMessage = "";
                String smsSender = "";
                for (int i = 0; i < messages.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);

                    smsMessage += messages[i].getMessageBody();
                    // Overwritten on each pass, so the sender of the last part is the one kept.
                    smsSender = messages[i].getOriginatingAddress();
                }

                Log.d("IncomingSms", "" + smsSender);

                if (smsSender.contains("ACMEAPP")) {
                    Log.d("IncomingSms", "ACMEAPP");
                    Intent phoneNoBroadcastIntent = new Intent("verification_code_received");
                    // Index 6 is the seventh word when splitting on single spaces; for example, "a
                    // b c d e f 123456" yields 123456. A body with fewer than seven words throws
                    // here, and control ends in the catch below.
                    String verificationCode = smsMessage.split(" ")[6];
                    phoneNoBroadcastIntent.putExtra("verification_code",verificationCode);
                    LocalBroadcastManager.getInstance(context).a(phoneNoBroadcastIntent);
                }


            }
        } catch (Exception e) {
            Log.e("SmsReceiver", "Exception smsReceiver" +e);
        }
    }
}
