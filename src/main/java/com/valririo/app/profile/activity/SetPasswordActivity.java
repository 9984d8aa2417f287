/*
 * Provides a single button that asks the backend, through ProfileApi.setPassword, to send a
 * password-setting email. Each press first checks connectivity, then shows a blocking progress
 * dialog until ProfileApi reports completion or an error to this activity. Both callbacks skip all
 * work once the activity is finishing, and otherwise close the dialog and show a message.
 */
package com.valririo.app.profile.activity;

import android.content.Context;
import android.content.Intent;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.ProfileApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.utilities.NetworkUtils;

/**
 * For accounts made through Facebook or Google, which have no password yet: asks the backend to
 * email a link that sets one.
 */
public class SetPasswordActivity extends DDContentActivity implements ProfileApi.CompletionListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    protected String getScreenName() {
        return "Set Password";
    }

    @Override
    protected int getTitleRes() {
        return R.string.set_password_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_set_password;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off because the screen has no data to reload.
        return false;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        findViewById(R.id.setPasswordButton).setOnClickListener(v -> requestPasswordMail());
    }

    private void requestPasswordMail() {
        // When offline, nothing is sent and no progress dialog is opened; the press only dismisses
        // any snackbar currently shown.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        showProgressDialog(false);
        // A new ProfileApi is created for each press, so repeated presses each send their own
        // request with this activity as the listener.
        new ProfileApi().setCompletionListener(this).setPassword();
    }

    @Override
    public void onComplete() {
        if (isFinishing()) return;
        hideProgressDialog();
        showMessage(getString(R.string.set_password_mail_sent));
    }

    @Override
    public void onCompletionError(ApiError error) {
        if (isFinishing()) return;
        hideProgressDialog();
        showMessage(error.getMessage());
    }
}
