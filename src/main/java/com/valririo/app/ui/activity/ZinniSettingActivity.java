/*
 * Settings screen that lists the installed apps whose package names appear in an allowed list
 * loaded by HomeDataLoader, with a select-all checkbox and a toolbar switch kept in step with the
 * CHAT_HEAD_NOTIFICATION flag in the HeadServicePreference store. On API 23 and above the list
 * loads only once overlay permission is present, either at creation or after the system permission
 * screen returns through onActivityResult. onSuccess matches the received names against installed
 * packages and builds the adapter; onError shows the retry panel. onResume reconciles the switch,
 * the stored flag and HeadService.
 */
package com.valririo.app.ui.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.HomeDataLoader;
import com.valririo.app.api.SearchQueryListener;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.services.HeadService;
import com.valririo.app.ui.adapter.AppListAdapter;
import com.valririo.app.ui.adapter.AppSelectListener;
import com.valririo.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ZinniSettingActivity extends android.support.v7.a.ag implements View.OnClickListener, SearchQueryListener, AppSelectListener {
    static final String TAG = ZinniSettingActivity.class.getSimpleName();
    /**
     * onActivityResult reacts only to results carrying this code.
     */
    public static int OVERLAY_REQUEST_CODE = 1234;
    /**
     * Static and replaced in each onCreate; updateSelectAllState reads the app selection from it.
     */
    static UserPreferences settingsStore;
    private RelativeLayout contentLayout;
    private RelativeLayout permissionLayout;
    private RelativeLayout emptyLayout;
    /**
     * Null until onCreateOptionsMenu runs, so callers check it first; they treat item 1 as the
     * switch item, which depends on the item order in menu_zinni_setting.
     */
    private Menu optionsMenu;
    ArrayList appPackages;
    AppCompatCheckBox selectAllCheckBox;
    private RecyclerView recyclerView;
    AppListAdapter appAdapter;
    HomeDataLoader appLoader;
    LinearLayout progressLayout;
    LinearLayout noInternetWrapper;
    private Button retryButton;
    private TextView messageText;
    /**
     * Switch state read from preferences in onCreate and updated in onResume; onCreateOptionsMenu
     * uses it to set the switch.
     */
    boolean chatHeadEnabled;

    @TargetApi(23)
    private void requestOverlayPermission(int id) {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, id);
    }

    /**
     * The flag works opposite to its name: true hides the panel, false shows it.
     */
    private void setNoInternetVisible(boolean isVisible) {
        if (isVisible) {
            noInternetWrapper.setVisibility(View.GONE);
        } else {
            noInternetWrapper.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only changes the checked state; setChecked does not fire the OnClickListener set in
     * onCreateOptionsMenu, so syncing here starts or stops nothing by itself.
     */
    private void setChatHeadSwitch(boolean enabled) {
        if (optionsMenu != null) {
            MenuItem item = optionsMenu.getItem(1);
            SwitchCompat switchCompat = (SwitchCompat) item.getActionView().findViewById(R.id.action_switch);
            switchCompat.setChecked(enabled);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zinni_setting);
        initToolbar();
        appLoader = new HomeDataLoader(this, this);
        settingsStore = new UserPreferences(this);
        initViews();
        initRecyclerView();
        initSelectAllLayout();
        initSelectAll();
        SharedPreferences preferences = getSharedPreferences("HeadServicePreference", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT < 21) {
            chatHeadEnabled = preferences.getBoolean("CHAT_HEAD_NOTIFICATION", true);
        } else {
            chatHeadEnabled = preferences.getBoolean("CHAT_HEAD_NOTIFICATION", false);
        }
        // API 23 and above wait for the overlay permission; lower levels load the
        // allowed list at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (AppUtils.canDrawOverlays(this)) {
                // Already have permission
                progressLayout.setVisibility(View.VISIBLE);
                permissionLayout.setVisibility(View.GONE);
                appLoader.loadAllowedPackages();
            } else {
                contentLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                permissionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            appLoader.loadAllowedPackages();
        }


    }


    private void initViews() {
        selectAllCheckBox = (AppCompatCheckBox) findViewById(R.id.selectAllSwitch);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        noInternetWrapper = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        messageText = (TextView) findViewById(R.id.textView);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new ZinniRetryClickListener(this));
        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        permissionLayout = (RelativeLayout) findViewById(R.id.permissionLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.emptyLayout);
        // Taps on this button reach onClick, which opens the overlay permission screen.
        findViewById(R.id.requestPermissionButton).setOnClickListener(this);
    }

    /**
     * The checkbox is set from the stored selection before the listener is added, so this first
     * setChecked does not reach SelectAllCheckedChangeListener.
     */
    private void initSelectAll() {
        updateSelectAllState();
        selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckedChangeListener(this));
    }

    private void initSelectAllLayout() {
        findViewById(R.id.selectAllLayout).setOnClickListener(new SelectAllLayoutClickListener(this));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }


    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        android.support.v7.a.a_2 actionBar = h();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.b(true);
        }
    }

    @TargetApi(21)
    final void showEnableDialog() {
        android.support.v7.a.af dialog = new android.support.v7.a.af(this);
        dialog.a(getString(R.string.enable_zinni_text)).a(getString(R.string.enable_text), new EnableZinniPositiveListener(this))
                .b(getString(R.string.no_text), new EnableZinniNegativeListener(this)).a(false).c();
    }

    @Override
    public void onSuccess(JSONArray array) {
        progressLayout.setVisibility(View.GONE);
        appPackages = new ArrayList();
        if (array != null && array.length() > 0) {
            try {
                PackageManager packageManager = getPackageManager();
                List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo : packages) {
                    for (int i = 0; i < array.length(); i++) {
                        String appName = array.getString(i);
                        String packageName = packageInfo.packageName;
                        if (packageName.equalsIgnoreCase(appName)) {
                            Log.d(TAG, "App Package Name : " + packageInfo.packageName);
                            appPackages.add(packageInfo.packageName);
                            break;
                        }
                    }
                }
                settingsStore.setAllowedPackages(array);
            } catch (JSONException jse) {
                jse.printStackTrace();
            }
        } else {
            Log.e(TAG, "getPackagesSuccess - No allowed package found");
        }
        if (appPackages.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            appAdapter = new AppListAdapter(this, appPackages, this);
            recyclerView.setAdapter(appAdapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(com.a.a.af error) {
        if (error != null) {
            Log.e(TAG, error.toString());
            progressLayout.setVisibility(View.GONE);
            if (error instanceof com.a.a.o) {
                setNoInternetVisible(false);
                messageText.setText(getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ad) {
                setNoInternetVisible(false);
                messageText.setText(AppUtils.getErrorMessage(error, this));
            } else if (error instanceof com.a.a.ae) {
                setNoInternetVisible(false);
                messageText.setText(getString(R.string.time_out_error));
            } else {
                setNoInternetVisible(false);
                messageText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void updateSelectAllState() {
        // Checked when the stored selection is null or empty, or equals "~~" ignoring case.
        selectAllCheckBox.setChecked(TextUtils.isEmpty(settingsStore.getAppSelection()) || "~~".equalsIgnoreCase(settingsStore.getAppSelection()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_REQUEST_CODE) {
            if (!AppUtils.canDrawOverlays(this)) {
                if (optionsMenu != null)
                    optionsMenu.getItem(1).setVisible(false);
                progressLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                permissionLayout.setVisibility(View.VISIBLE);
            } else {
                if (optionsMenu != null)
                    optionsMenu.getItem(1).setVisible(true);
                progressLayout.setVisibility(View.VISIBLE);
                appLoader.loadAllowedPackages();
                permissionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.requestPermissionButton) {
            requestOverlayPermission(OVERLAY_REQUEST_CODE);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_zinni_setting, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_switch);
        if (menuItem != null) {
            final SwitchCompat switchCompat = (SwitchCompat) menuItem.getActionView().findViewById(R.id.action_switch);
            // Below API 21 the switch is hidden; on API 23 and above it also needs the overlay permission.
            if (Build.VERSION.SDK_INT < 21) {
                menuItem.setVisible(false);
            } else {
                menuItem.setVisible(true);
            }
            if (switchCompat != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (AppUtils.canDrawOverlays(this)) {
                        menuItem.setVisible(true);
                    } else {
                        menuItem.setVisible(false);
                    }
                }
                if (chatHeadEnabled) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
                switchCompat.setOnClickListener(new ChatHeadSwitchClickListener(this, switchCompat));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.action_note:
                // Each tap builds a new untitled dialog with a transparent window background
                // around the help layout.
                Dialog helpDialog = new Dialog(this);
                helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                helpDialog.setContentView(R.layout.layout_zinni_help_dialog);
                helpDialog.show();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 21) {
            // Sync the chat head switch and service with the stored preference
            SharedPreferences preferences = getSharedPreferences("HeadServicePreference", MODE_PRIVATE);
            boolean genioEnabled = preferences.getBoolean("CHAT_HEAD_NOTIFICATION", false);
            if ((!genioEnabled && !chatHeadEnabled)) {
                chatHeadEnabled = false;
                setChatHeadSwitch(false);
                preferences.edit().putBoolean("CHAT_HEAD_NOTIFICATION", chatHeadEnabled).apply();
            } else if ((AppUtils.isChatHeadAllowed(this) && chatHeadEnabled) || genioEnabled) {
                chatHeadEnabled = true;
                setChatHeadSwitch(true);

                preferences.edit().putBoolean("CHAT_HEAD_NOTIFICATION", true).apply();
                startService(new Intent(this, HeadService.class));
                preferences.edit().putBoolean("genie_code", true).apply();
            } else {
                chatHeadEnabled = false;
                setChatHeadSwitch(false);
                preferences.edit().putBoolean("CHAT_HEAD_NOTIFICATION", chatHeadEnabled).apply();
            }

        }
    }

}
