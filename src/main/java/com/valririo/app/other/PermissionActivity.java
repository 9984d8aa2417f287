/*
 * Shows a screen that asks for the accounts permission and then moves the user on to the next
 * onboarding step. The allow and cancel buttons both end in proceedAfterPermission. That method
 * marks the screen as seen and opens, in order of priority, the Zinni settings screen, the intro
 * tour, or login or home. Allow first requests the permission when it is not granted, and
 * continues once the result arrives.
 */
package com.valririo.app.other;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.intro.IntroActivityNew;
import com.valririo.app.zinni.ZinniSettingActivity;

public class PermissionActivity extends DDActivity {

    private void navigateToHome() {
        // Login opens only for users who have neither skipped nor logged in; every other
        // combination goes home.
        if (!preferences.isSkip() && !preferences.isLoggedIn()) {
            LoginActivity.launch(this, false);
        } else {
            HomeActivity.launch(this, true);
        }
    }

    private void proceedAfterPermission() {
        // Set before navigating, so that the splash screen's isPermissionActivity check no longer
        // routes the user here.
        preferences.setPermissionActivity(true);
        if (!preferences.isZinniActivityShow()) {
            ZinniSettingActivity.launch(this, true);
        } else if (!preferences.isTourViewed()) {
            IntroActivityNew.start(this);
        } else {
            navigateToHome();
        }
    }

    @OnClick({R.id.allowButton})
    public void checkAccountPermission() {
        // When the permission is already granted, the request is skipped and the flow continues at
        // once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            requestAccountPermission();
        } else {
            proceedAfterPermission();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Binding attaches the allow and cancel click handlers; without it neither button
        // responds.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean shouldShowEmailConfirm() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 9002 matches the request code passed in requestAccountPermission.
            case 9002: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // Any non-empty result continues, whether the permission was granted or
                    // denied; an empty array leaves the user on this screen.
                    proceedAfterPermission();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestAccountPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.GET_ACCOUNTS},
                9002);
    }

    @Override
    protected String getScreenName() {
        return "App Permission";
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @OnClick({R.id.cancelButton})
    protected void cancelPermissionAction() {
        // Cancel skips the request but takes the same path as a completed request.
        proceedAfterPermission();
    }
}
