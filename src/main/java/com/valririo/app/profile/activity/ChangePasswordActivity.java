/*
 * Takes the old and new passwords, sends them together with device identifiers to
 * ProfileApi.changePassword, and handles the reply in onDetail or onDetailError. The views and the
 * save button's click are bound through ChangePasswordActivity_ViewBinding, and passwordApi is
 * created in setupContentViews. On success the form is reset. On a type 8 error, one field-level
 * message is placed under the matching input.
 */
package com.valririo.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.ProfileApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for changing the password. The server validates the values and reports failures through
 * onDetailError.
 */
public class ChangePasswordActivity extends DDContentActivity implements ProfileApi.DetailListener {
    /**
     * Filled by ChangePasswordActivity_ViewBinding and set back to null by its unbind, which is
     * why onDetail checks each one for null.
     */
    @BindView(R.id.oldPasswordTextInputLayout)
    protected TextInputLayout mOldPasswordInputLayout;
    @BindView(R.id.newPasswordTextInputLayout)
    protected TextInputLayout mNewPasswordInputLayout;
    @BindView(R.id.oldPasswordEditText)
    protected TextInputEditText mOldPasswordEditText;
    @BindView(R.id.newPasswordEditText)
    protected TextInputEditText mNewPasswordEditText;
    /**
     * Created in setupContentViews with this activity as its listener, so both outcomes of
     * changePassword come back here.
     */
    private ProfileApi passwordApi;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "Change Password";
    }

    @Override
    protected int getTitleRes() {
        return R.string.change_password;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_change_password;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        passwordApi = new ProfileApi().setDetailListener(this);
    }

    @OnClick(R.id.saveButton)
    protected void changePassword() {
        // Offline taps only dismiss the snackbar and return without calling the API.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        // Both values are only trimmed, so empty input is still sent and is left for the server to
        // reject.
        String oldPassword = mOldPasswordEditText.getText().toString().trim();
        String newPassword = mNewPasswordEditText.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("current_password", oldPassword);
        map.put("password", newPassword);
        map.put("device_type", "android");
        map.put("device_number", DeviceUtils.getDeviceId(this));
        // preferences is inherited from DDContentActivity; its stored registration token and
        // fingerprint go out with every request.
        map.put("device_token", preferences.getGcmRegToken());
        map.put("fingerprint", DeviceUtils.getFingerprint(this, preferences));
        showProgressDialog(false);
        passwordApi.changePassword(map);
    }

    @Override
    public void onDetail(Model model) {
        // Shows the server's success text, then empties both fields and clears their errors and
        // focus so the form is ready for a new attempt.
        dismissProgressDialog();
        showSnackbar(model.success);
        if (mOldPasswordEditText != null)
            mOldPasswordEditText.setText("");
        if (mNewPasswordEditText != null)
            mNewPasswordEditText.setText("");
        if (mNewPasswordInputLayout != null) {
            AppUtils.clearInputError(mNewPasswordInputLayout);
            mNewPasswordInputLayout.clearFocus();
        }
        if (mOldPasswordInputLayout != null) {
            AppUtils.clearInputError(mOldPasswordInputLayout);
            mOldPasswordInputLayout.clearFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public void onDetailError(ApiError exception) {
        // The progress dialog opened in changePassword is closed first, whatever kind of error
        // arrived.
        dismissProgressDialog();
        // Error type 8 carries per-field messages under "errors"
        if (exception.getCode() == 8) {
            try {
                String errorData = exception.getErrorBody();
                if (StringUtils.hasValue(errorData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(errorData).getJSONObject("errors");
                        // Both layouts are cleared before a new error is set, so a message from an
                        // earlier attempt does not stay on the other field.
                        AppUtils.clearInputError(mOldPasswordInputLayout);
                        AppUtils.clearInputError(mNewPasswordInputLayout);
                        // Only one field error is shown, and current_password takes precedence.
                        // Example: with errors {"current_password":"is wrong","password":"too
                        // short"}, the old password layout shows the old_password_text string
                        // followed by " is wrong", and the new password field shows nothing.
                        if (jsonObject.has("current_password")) {
                            String errorMessage1 = getString(R.string.old_password_text) + " " + jsonObject.getString("current_password");
                            AppUtils.showInputError(mOldPasswordInputLayout, errorMessage1);
                        } else if (jsonObject.has("password")) {
                            String errorMessage = getString(R.string.new_password_text) + " " + jsonObject.getString("password");
                            AppUtils.showInputError(mNewPasswordInputLayout, errorMessage);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing "errors" object is only logged to
                        // Crashlytics, so the user sees no message for it.
                        FirebaseCrashlytics.getInstance().log(e.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other error code is shown as a snackbar with the exception message.
            showSnackbar(exception.getMessage());
        }
    }
}
