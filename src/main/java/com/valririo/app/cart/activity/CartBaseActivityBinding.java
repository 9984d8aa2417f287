/*
 * Gives screens built on DDContentActivityNew the same countdown wiring as CartBaseActivity: the
 * receiver is registered in onResume unless the stored countdown state is already 2, is removed in
 * onPause and onStop, and passes updates to the two abstract hooks. It differs in reading
 * preferences through getPreferences(), in not calling loadData on resume, and in reading the
 * countdown text from the "countdown_new" extra.
 */
package com.valririo.app.cart.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.services.CountDownService;
import com.valririo.app.utilities.DeviceUtils;

public abstract class CartBaseActivityBinding extends DDContentActivityNew {
    /**
     * Tag passed to AppLogger.i for this class's receiver log lines.
     */
    private final String TAG = CartBaseActivityBinding.class.getSimpleName();

    /**
     * This method is called to start CountDown Service
     */
    protected void startCountDownService(long countdownStart) {
        try {
            // Starts the service only when it isn't already running; setPackage keeps the action
            // intent explicit for startService, and any failure goes to the Crashlytics log
            // instead of reaching the caller.
            boolean isRunning = DeviceUtils.isServiceRunning(this, CountDownService.class);
            if (!isRunning) {
                AppLogger.trace();
                Intent serviceIntent = new Intent("com.valririo.app.CountDownService.ACTION_START");
                serviceIntent.putExtra("valueStart", countdownStart);
                serviceIntent.setPackage(getPackageName());
                startService(serviceIntent);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
            ex.printStackTrace();
        }
    }


    protected abstract void onCountdownUpdate(String countDown);

    protected abstract void onCountdownFinished();


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Called from both onPause and onStop, so one of the two finds the receiver already
            // removed; the exception that raises is caught here.
            unregisterReceiver(countdownReceiver);
            AppLogger.i(TAG, "Unregistered broadcast receiver");
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        int secondsRemaining = getPreferences().getCountdownState();
        if (secondsRemaining == 2) {
            onCountdownFinished();
        } else {
            // Registration happens only when the state is not 2; with 2 the finish hook runs and
            // no further broadcasts are received.
            registerReceiver(countdownReceiver, new IntentFilter("com.valririo.app.countdown"));
        }

        AppLogger.i(TAG, "Registered broadcast receiver");
    }

    @Override
    protected void onStop() {
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
            // ignored
        }
        super.onStop();
    }


    /**
     * BroadcastReceiver for receiving the countdown service updates.
     */
    private final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no extras are dropped before the state is read.
            if (intent.getExtras() == null) {
                return;
            }

            int secondsRemaining = getPreferences().getCountdownState();
            // State 1 forwards the "countdown_new" extra, which is null if the sender did not set
            // it; state 2 runs the finish hook; other values do nothing.
            switch (secondsRemaining) {
                case 1: {
                    String countDown = intent.getStringExtra("countdown_new");
                    onCountdownUpdate(countDown);
                    break;
                }
                case 2: {
                    onCountdownFinished();
                    break;
                }
            }
        }
    };
}
