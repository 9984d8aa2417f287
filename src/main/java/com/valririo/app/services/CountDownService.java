/*
 * Runs a countdown in a started service and broadcasts the remaining time about once a second on
 * the app's countdown action. A start command carries the length in milliseconds. Each tick saves
 * state 1 in user preferences. On finish the service clears the cart data, saves state 2,
 * broadcasts once more and stops itself.
 */
package com.valririo.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.valririo.app.ValririoApplication;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.preferences.UserPreferences;

import java.util.Locale;

public class CountDownService extends Service {
    /*===============================INTENTS====================================*/
    //    Intent to broadcast countdown state
    private Intent countdownIntent = new Intent("com.valririo.app.countdown");
    private CountDownTimer timer = null;
    private UserPreferences prefs;
    /**
     * Cancelling any earlier timer first keeps a single countdown ticking, so a second start
     * command restarts the count instead of doubling the broadcasts.
     */
    private void startTimer(final long valueStart) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(valueStart, 1000) {  // Starting Time Here
            @Override
            public void onTick(long millisUntilFinished) {
                // Countdown state 1: running
                prefs.setCountDownState(1);

                // Whole days are dropped: 90061000 ms leaves dayMillis 3661000, so hours 1,
                // minutes 1 and seconds 1, formatted as 01:01:01.
                long dayMillis = millisUntilFinished % 86400000L;
                long hours = dayMillis / 3600000L;
                long hourMillis = dayMillis % 3600000L;
                long minutes = hourMillis / 60000L;
                long seconds = hourMillis % 60000L / 1000L;

                String hms = String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
                // The short form has no hours, so 01:01:01 is also sent as 1m 1s.
                String hhms = minutes + "m " + seconds + "s";

//        Set activity countdown text

                    countdownIntent.putExtra("countdown", hms);
                countdownIntent.putExtra("countdown_new",hhms);


//        Broadcast countdown state
                    sendBroadcast(countdownIntent);

            }

            @Override
            public void onFinish() {
                AppLogger.log("Timer finished");

                // The finish broadcast reuses the same intent, so it still carries the text from
                // the last tick; only the saved state 2 marks the end.
                prefs.setCardAmount("");
                prefs.setCartCount(0);
                // Countdown state 2: finished
                prefs.setCountDownState(2);
                prefs.setGuestId("");
//        Broadcast countdown state
                sendBroadcast(countdownIntent);
                stopCountdown();

            }
        }.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = ValririoApplication.getInstance().getUserPrefs();
        // Countdown state 0: not started
        prefs.setCountDownState(0);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            AppLogger.log("Timer cancelled");

        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String STARTFOREGROUND_ACTION = "com.valririo.app.CountDownService.ACTION_START";
            final String STOP_SERVICE_ACTION = "com.valririo.app.CountDownService.STOP_SERVICE";
            // A missing action becomes an empty string because a switch on a null String throws;
            // unknown actions match no case and are ignored.
            String action = intent.getAction() == null ? "" : intent.getAction();
            switch (action) {
                case STARTFOREGROUND_ACTION:
                    long valueStart = intent.getLongExtra("valueStart", 0);
                    startTimer(valueStart);
                    break;


                case STOP_SERVICE_ACTION:
                    stopCountdown();
                    break;
            }
        }

        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so an
        // interrupted countdown is not resumed.
        return START_NOT_STICKY;

    }


    public void stopCountdown() {
        stopSelf();
    }
}
