/*
 * Entry screen that either forwards a dynamic link straight to the browser and closes, or plays
 * the splash video and then picks the next screen. On a normal launch it records the install date
 * once, adds SplashVideoFragment, initializes the Facebook SDK and opens any app-link target URL
 * as a deep link. The fragment calls onVideoFinished when playback ends or fails. That call drives
 * checkPermissionsAndNavigate to the permission screen, the Zinni settings screen, the intro tour,
 * or login or home.
 */
package com.valririo.app.other;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.bolts.AppLinks;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.intro.IntroActivityNew;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;
import com.valririo.app.zinni.ZinniSettingActivity;

public class SplashScreenActivity extends AppCompatActivity implements SplashVideoFragment.SplashVideoCallbacks {

    /**
     * Set only on the normal launch path, which is also the only path that adds the video fragment
     * and so reaches the navigation methods.
     */
    private UserPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("dynamic_link")) {
            // A dynamic_link extra bypasses the splash entirely; no layout, preferences or
            // fragment are set up.
            AppUtils.openUrlInBrowser(extras.getString("dynamic_link"), this);
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            prefs = ValririoApplication.getInstance().getUserPrefs();
            // Written only while empty, so the date of the first launch is kept.
            if (StringUtils.isEmpty(prefs.getInstalledDate())) {
                prefs.setInstalledDate(DateHelper.today());
            }
            // The fragment requires its host to implement SplashVideoCallbacks, which this
            // activity does.
            getSupportFragmentManager().beginTransaction().replace(R.id.splash_screen_container, new SplashVideoFragment()).commit();
            Log.i("Facebook", "FB Initialised");
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
            Bundle bundle = AppLinks.getAppLinkData(getIntent());
            // A deep link starts only when the app-link data carries a non-empty target_url.
            if (bundle != null) {
                String target = bundle.getString("target_url");
                if (target != null && !target.isEmpty()) {
                    DeepLinkActivity.startDeepLink(this, target);
                }
            }
        }
    }

    private void goToHomeOrLogin() {
        if (!prefs.isSkip() && !prefs.isLoggedIn()) {
            LoginActivity.launch(SplashScreenActivity.this, true);
        } else {
            HomeActivity.launch(SplashScreenActivity.this, true);
        }
    }

    private void goToPermission() {
        Intent intent = new Intent(SplashScreenActivity.this, PermissionActivity.class);
        startActivity(intent);
        // Unlike the other branches, this one finishes the splash activity itself.
        SplashScreenActivity.this.finish();
    }

    private void goToIntroOrHome() {
        if (!prefs.isTourViewed()) {
            IntroActivityNew.start(this);
        } else {
            goToHomeOrLogin();
        }
    }

    private void checkPermissionsAndNavigate() {
        // canDrawOverlays exists only from API 23, so below that the permission and Zinni screens
        // are skipped.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!prefs.isPermissionActivity()) {
                goToPermission();
            } else if (!prefs.isZinniActivityShow() && !Settings.canDrawOverlays(this) && !DeviceUtils.hasUsageStatsPermission(this)) {
                ZinniSettingActivity.launch(this, true);
            } else {
                goToIntroOrHome();
            }
        } else {
            goToIntroOrHome();
        }
    }

    @Override
    public void onVideoFinished(MediaPlayer mediaPlayer) {
        // mediaPlayer is null when playback failed or was skipped; navigation does not use it.
        checkPermissionsAndNavigate();
    }
}
