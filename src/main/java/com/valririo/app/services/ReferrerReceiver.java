/*
 * Receives a broadcast carrying a referrer extra and stores its string through
 * UserPreferences.saveReferrer. The receipt is logged every time, but nothing is saved when the
 * key is absent.
 */
package com.valririo.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valririo.app.domain.UserPreferences;

public class ReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = ReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Log.d(TAG,"onReceive");
        // Without this key, saveReferrer is not called, so a previously stored referrer is left as
        // it was.
        if (extras.containsKey("referrer")) {
            String rawReferrerString = extras.getString("referrer");
            UserPreferences mPrefs = new UserPreferences(context);
            mPrefs.saveReferrer(rawReferrerString);
        }
    }

}
