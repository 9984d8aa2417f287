/*
 * Base for cart screens that show a countdown run by CountDownService. While the screen is
 * resumed, a broadcast receiver listens for the countdown action and, depending on the countdown
 * state stored in preferences, passes the countdown text to onCountdownUpdate or calls
 * onCountdownFinished; subclasses supply both hooks. startCountDownService starts the service when
 * it is not already running.
 */
package com.valririo.app.cart.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.services.CountDownService;
import com.valririo.app.utilities.DeviceUtils;

public abstract class CartBaseActivity extends DDContentActivity {

    protected abstract void onCountdownUpdate(String countDown);

    protected abstract void onCountdownFinished();

    /**
     * BroadcastReceiver for receiving the countdown service updates.
     */
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no extras are dropped before preferences are read.
            if (intent.getExtras() == null) {
                return;
            }

            int secondsRemaining = preferences.getCountdownState();
            // State 1 forwards the "countdown" extra, state 2 runs the finish hook, and any other
            // value does nothing.
            switch (secondsRemaining) {
                case 1: {
                    String countDown = intent.getStringExtra("countdown");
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

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered in both onPause and onStop; the second call finds it
        // already gone, and the IllegalArgumentException Android throws for that is absorbed here.
        try {
            unregisterReceiver(countdownReceiver);
            AppLogger.info("Unregistered broadcast receiver");
        } catch (Exception e) {
            // ignored
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData();
        // If the state already reads 2, the finish hook runs at once and no receiver is
        // registered, so this screen gets no further updates.
        int secondsRemaining = preferences.getCountdownState();
        if (secondsRemaining == 2) {
            onCountdownFinished();
        } else {
            registerReceiver(countdownReceiver, new IntentFilter("com.valririo.app.countdown"));
        }

        AppLogger.info("Registered broadcast receiver");
    }

    @Override
    public void onStop() {
        try {
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {
            // ignored
        }
        super.onStop();
    }

    /**
     * This method is called to start CountDown Service
     */
    protected void startCountDownService(long countdownStart) {
        try {
            boolean isRunning = DeviceUtils.isServiceRunning(this, CountDownService.class);
            // The start intent is sent only when DeviceUtils reports the service is not running,
            // so a call with another countdownStart is not delivered while it runs.
            if (!isRunning) {
                AppLogger.trace();
                Intent serviceIntent = new Intent("com.valririo.app.CountDownService.ACTION_START");
                serviceIntent.putExtra("valueStart", countdownStart);
                // Setting the package makes the action intent explicit, which startService
                // requires because Android rejects implicit service intents.
                serviceIntent.setPackage(getPackageName());
                startService(serviceIntent);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
            ex.printStackTrace();
        }
    }

}
