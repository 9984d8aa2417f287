/*
 * Lets the user grant the overlay and usage-access permissions, switch the HeadService on or off
 * and choose which listed apps stay active. onCreate binds the views, shows the stored switch
 * state and the permission state, then fetches the package list through ZinniApi. onProgress
 * empties the list, and onSuccess stores every server package and keeps only those installed here.
 * The appPackages list is shared with the adapter and changed in place before each
 * notifyDataSetChanged. Permission screens come back through onActivityResult, which re-reads both
 * permissions.
 */
package com.valririo.app.zinni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.intro.IntroActivityNew;
import com.valririo.app.networkapi.api.ZinniApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Zinni;
import com.valririo.app.services.HeadService;
import com.valririo.app.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Zinni (the shopping bubble) settings: the overlay and usage-access permissions it needs, its
 * on/off switch and the apps it watches. From onboarding, skipping goes on to the intro tour,
 * login or home.
 */
public class ZinniSettingActivity extends DDActivity implements ApiResultListener<Zinni>, AppListAdapter.AppCheckListener {
    /**
     * onActivityResult matches these codes to know that a permission settings screen has returned.
     */
    private static final int OVERLAY_REQUEST_CODE = 1234;
    private static final int USAGE_REQUEST_CODE = 1235;

    AppCompatButton mSkipTextView;
    View mPermissionLayout;
    AppCompatCheckBox mSelectAllCheckBox;
    RelativeLayout mMainLayout;
    MaterialButton mDrawOverAppPermissionBtn;
    MaterialButton mUserAccessPermissionBtn;
    SwitchCompat mZinniEnableSwitch;

    /**
     * Installed packages that the server lists. The adapter is built on this same list, so it is
     * cleared and refilled but never replaced.
     */
    private final List<String> appPackages = new ArrayList<>();
    private AppListAdapter appAdapter;
    /**
     * True when launched from onboarding; this shows the skip button and makes onSkip route to the
     * next screen.
     */
    private boolean fromOnboarding;

    /**
     * From onboarding the caller is finished so that back does not return to it; otherwise the
     * caller stays under this screen.
     */
    public static void launch(Activity activity, boolean fromOnboarding) {
        Intent intent = new Intent(activity, ZinniSettingActivity.class);
        intent.putExtra("from_onboarding", fromOnboarding);
        activity.startActivity(intent);
        if (fromOnboarding) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fromOnboarding = getIntent().getBooleanExtra("from_onboarding", false);
        mSkipTextView.setVisibility(fromOnboarding ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appAdapter = new AppListAdapter(this, appPackages, this);
        recyclerView.setAdapter(appAdapter);
        // The switch shows the stored service state as is; the permissions are checked only when
        // it is toggled.
        mZinniEnableSwitch.setChecked(preferences.isZinniServiceStatus());
        updatePermissionViews();
        // The listener is set before the fetch so that onProgress, onSuccess or onError reach this
        // screen.
        new ZinniApi().setZinniListener(this).fetchZinniPackages();
    }

    /**
     * The bubble needs both: drawing over other apps and reading usage stats.
     */
    private boolean hasPermissions() {
        return Settings.canDrawOverlays(this) && DeviceUtils.hasUsageStatsPermission(this);
    }

    /**
     * With both permissions granted the main settings show, otherwise the permission panel does;
     * each button stays enabled only while its own permission is missing.
     */
    private void updatePermissionViews() {
        boolean granted = hasPermissions();
        mPermissionLayout.setVisibility(granted ? View.GONE : View.VISIBLE);
        mMainLayout.setVisibility(granted ? View.VISIBLE : View.GONE);
        mDrawOverAppPermissionBtn.setEnabled(!Settings.canDrawOverlays(this));
        mUserAccessPermissionBtn.setEnabled(!DeviceUtils.hasUsageStatsPermission(this));
    }

    /**
     * Marks the screen as seen, then from onboarding picks the next step: the tour if it was not
     * viewed, login if the user neither skipped nor logged in, otherwise home. For example, tour
     * seen, not skipped and logged out goes to login. It always finishes.
     */
    void onSkip() {
        preferences.setZinniActivityShow(true);
        if (fromOnboarding) {
            if (!preferences.isTourViewed()) {
                IntroActivityNew.start(this);
            } else if (!preferences.isSkip() && !preferences.isLoggedIn()) {
                LoginActivity.launch(this, true);
            } else {
                HomeActivity.launch(this, true);
            }
        }
        finish();
    }

    /**
     * Opens the overlay settings for this package; the return arrives in onActivityResult under
     * OVERLAY_REQUEST_CODE.
     */
    void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, OVERLAY_REQUEST_CODE);
    }

    void requestUsageAccessPermission() {
        // The usage-access screen takes no package, so the user picks this app from the system
        // list.
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), USAGE_REQUEST_CODE);
    }

    /** Turns the bubble on or off; on, it needs both permissions. */
    void onZinniSwitch() {
        // Turning the switch on without both permissions flips it back off, so the stored state
        // and the service stay off.
        boolean enabled = mZinniEnableSwitch.isChecked() && hasPermissions();
        mZinniEnableSwitch.setChecked(enabled);
        preferences.setZinniServiceStatus(enabled);
        preferences.setZinniActivityShow(true);
        Intent service = new Intent(this, HeadService.class);
        if (enabled) {
            startService(service);
        } else {
            stopService(service);
        }
    }

    /**
     * Only flips the box; the preferences change in onSelectAllCheckChange.
     */
    void onSelectAll() {
        mSelectAllCheckBox.setChecked(!mSelectAllCheckBox.isChecked());
    }

    /**
     * Checked removes every listed package from the deactivated set, unchecked adds them all;
     * packages not installed here are untouched.
     */
    void onSelectAllCheckChange(boolean checked) {
        for (String packageName : appPackages) {
            if (checked) {
                preferences.removeDeactivatedPackage(packageName);
            } else {
                preferences.addDeactivatedPackage(packageName);
            }
        }
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged() {
        // Select all is checked only when the whole stored deactivated set is empty, including
        // entries for apps not listed here.
        mSelectAllCheckBox.setChecked(preferences.getDeactivatedPackages().isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; both permissions are read again directly.
        if (requestCode == OVERLAY_REQUEST_CODE || requestCode == USAGE_REQUEST_CODE) {
            updatePermissionViews();
        }
    }

    /** Keeps the server's packages for the chat head, and lists those installed here. */
    @Override
    public void onSuccess(int requestId, Zinni model, int requestType) {
        StringBuilder all = new StringBuilder();
        // Every server package gets a trailing "~~", so [a, b] is stored as "a~~b~~" whether or
        // not it is installed.
        for (String name : model.packageNames) all.append(name).append("~~");
        preferences.setAllZinniPackages(all.toString());
        appPackages.clear();
        PackageManager packageManager = getPackageManager();
        // The list follows the order of getInstalledApplications, not the server's order.
        for (ApplicationInfo info : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (model.packageNames.contains(info.packageName)) appPackages.add(info.packageName);
        }
        appAdapter.notifyDataSetChanged();
        // Brings the select-all box in line with the new list.
        onSelectionChanged();
    }

    @Override
    public void onError(int requestId, String message, ApiError<?> error, int requestType) {
        showSnackbar(message);
    }

    @Override
    public void onProgress(int requestId, int requestType) {
        // The list stays empty while the request is in flight.
        appPackages.clear();
        appAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_zinni_setting;
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_zinni_settings;
    }

    @Override
    protected String getScreenName() {
        return "Zinni Settings";
    }
}
