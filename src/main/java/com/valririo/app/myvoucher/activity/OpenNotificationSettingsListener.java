/*
 * Snackbar action that opens the system notification settings screen for this app. It uses the
 * given order activity as its context.
 */
package com.valririo.app.myvoucher.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.valririo.app.util.SnackbarUtil;

class OpenNotificationSettingsListener implements SnackbarUtil.SnackbarActionListener {
  final OrderActivity activity;

  OpenNotificationSettingsListener(final OrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActionClick(View view, int actionId) {
    // The package extra makes the settings screen open on this app's entry.
    Intent notificationSettingsIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
    activity.startActivity(notificationSettingsIntent);
  }
}
