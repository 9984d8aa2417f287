/*
 * Screen that lists the notification types and lets the user switch each one on or off. On page
 * loads it fetches the types through NotificationApi and builds one row per type, with this
 * activity as the change listener of each row. Edits are collected in settings and are sent only
 * when the update menu action is chosen. The save result comes back through onSettingsSaved or
 * onSettingsError. apiCaller is created in onViewsInitialized and must exist before any load or
 * save.
 */
package com.valririo.app.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.valririo.app.R;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.networkapi.api.NotificationApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.NotificationTypes;
import com.valririo.app.notification.view.NotificationSettingItem;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification Settings Activity
 */
public class NotificationSettingActivity extends FlexibleListActivity implements ApiResultListener<Model>, NotificationApi.NotificationSettingsCallbacks, NotificationSettingItem.SettingChangeListener {

    /**
     * Holds only the types the user has changed, at most one entry per type as judged by
     * NotificationTypes.equals; it is what gets sent on save.
     */
    private List<NotificationTypes> settings = new ArrayList<>();

    /**
     * APIs
     */

    private NotificationApi apiCaller;

    @Override
    protected String getScreenName() {
        return "Notification Settings";
    }

    @Override
    public void requestLoadMore() {
        // Each load request fetches the full list of types; results arrive in onSuccess or
        // onError.
        apiCaller.fetchNotificationTypes();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Save Notification Settings
     */
    private void saveSettings() {
        // When offline, only the current snackbar is dismissed and nothing is saved; the collected
        // changes stay in the list.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissSnackbar();
            return;
        }

        // With no changes, no request is made and no progress dialog is shown.
        if (ListUtils.isNotEmpty(settings)) {
            showProgressDialog(false);
            apiCaller.saveNotificationSettings(settings);
        }
    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, exception, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null) {
            // While loading, the list shows the "no settings" text with the notification icon as
            // its empty-state view.
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_setting_text), null, R.drawable.notification, null);
        }
    }


    /**
     * Capture setting type changes
     */
    @Override
    public void onSettingChanged(NotificationTypes newSetting) {
        int oldIndex;
        // Replaces an earlier change to the same type or appends a new one, so the last toggle
        // wins. For example, if type A is toggled on and then off, the list ends up with one entry
        // for A, set to off. The size check has the same effect as the append branch.
        if (settings.size() == 0) {
            settings.add(newSetting);
        } else if ((oldIndex = settings.indexOf(newSetting)) != -1) {
            settings.set(oldIndex, newSetting);
        } else {
            settings.add(newSetting);
        }
    }

    @Override
    public void onSettingsSaved(Model response) {
        dismissProgressDialog();
        showSnackbar(response.success);
    }

    @Override
    protected void onViewsInitialized() {
        // Registers this activity both for the save callbacks and as the page-load listener.
        apiCaller = new NotificationApi().setSettingsCallbacks(this).setListener(this);
    }

    @Override
    public void onSettingsError(String errorString) {
        dismissProgressDialog();
        showSnackbar(errorString);
    }

    @Override
    public void onSuccess(int page, Model result, int requestMode) {
        // Each row gets this activity as its change listener, so any toggle lands in
        // onSettingChanged.
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        for (NotificationTypes type : result.notificationTypes) {
            NotificationSettingItem item = new NotificationSettingItem(this, type);
            item.setSettingChangeListener(this);
            items.add(item);
        }

        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(page, items, requestMode);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.notification_settings;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Saving happens only from this menu action, not when a setting is toggled.
        if (id == R.id.action_notification_update) {
            saveSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
