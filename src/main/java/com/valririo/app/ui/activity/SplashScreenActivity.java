/*
 * Starts the app full screen: onCreate attempts GCM token registration when needed, makes sure a
 * device id exists, then places a WelcomeFragment in the splash container. When onVideoCompleted
 * is called, the activity routes to the tour on a first launch, or otherwise to home or login
 * depending on the stored login state.
 */
package com.valririo.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.a.ag;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.valririo.app.R;
import com.valririo.app.api.TourManager;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.services.gcm.GcmRegistrationTask;
import com.valririo.app.ui.fragment.VideoListener;
import com.valririo.app.ui.fragment.WelcomeFragment;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.NetworkUtil;
import com.valririo.app.util.StringUtils;

public class SplashScreenActivity extends ag implements VideoListener {

    private static final String logTag = SplashScreenActivity.class.getSimpleName();
    private UserPreferences preferences;

    /**
     * The tour comes first: TourManager is started and this activity finishes after opening
     * TourActivity.
     */
    private void proceedToNextScreen() {
        if (!preferences.isTourSeen()) {
            new TourManager(this).start();
            Intent intent = new Intent(this, TourActivity.class);
            startActivity(intent);
            finish();
        } else {
            routeToHome();
        }
    }

    private void routeToHome() {
        // A logged-in user and one who skipped login both go home; only a user with neither flag
        // is sent to login.
        if (preferences.isLoggedIn()) {
            AppUtils.openHome((Activity) this);

        } else if (preferences.isLoginSkipped()) {
            AppUtils.openHome((Activity) this);

        } else {
            AppUtils.openLogin((Context) this);
        }
    }

    @Override
    public void onVideoCompleted(MediaPlayer mp) {
        proceedToNextScreen();
    }

    /**
     * Preparation of the video triggers nothing here; routing waits for completion.
     */
    @Override
    public void onVideoPrepared(MediaPlayer mp) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        preferences = new UserPreferences(this);
        // Registration runs only when no token is stored, the device is connected and the Play
        // Services check passes; otherwise the stored token is logged.
        if (TextUtils.isEmpty(preferences.getGcmToken())
                && NetworkUtil.isConnected(this)
                && AppUtils.checkPlayServices(this)) {
            GcmRegistrationTask task = new GcmRegistrationTask(this, preferences);
            task.execute();
        } else {
            Log.d(logTag, preferences.getGcmToken());
        }

        // A device id is generated once and saved in preferences; later launches only log the
        // saved one.
        if (!StringUtils.isNotEmpty(preferences.getDeviceId())) {
            preferences.setDeviceId(AppUtils.generateDeviceId());
        } else {
            Log.d(logTag, "" + preferences.getDeviceId());
        }

        f()
                .a()
                .b(R.id.splash_screen_container, new WelcomeFragment())
                .a();
    }
}
