/*
 * Handles the snackbar's action click by opening the system notification settings page for this
 * app, taking the package name from the thank-you screen it holds.
 */
package com.valririo.app.survey;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.valririo.app.util.SnackbarUtil;

class NotificationSettingsListener implements SnackbarUtil.SnackbarActionListener {
  final SurveyThankYouActivity activity;

  NotificationSettingsListener(SurveyThankYouActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onActionClick(View snackbar,int id) {
    // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
    Intent intent = new Intent(
        Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
    activity.startActivity(intent);
  }
}
