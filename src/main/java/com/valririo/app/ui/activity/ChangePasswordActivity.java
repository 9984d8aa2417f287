/*
 * Lets the user change their password. The save button sends the old and new values through
 * ChangePasswordPresenter, which reports back through onPasswordChanged or onPasswordError. On
 * success, the server's "success" text is shown in a snackbar with PasswordChangedSnackbarCallback
 * attached. A field error from the server appears on the matching TextInputLayout, and other
 * failures appear as snackbars on mainLayout.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.valririo.app.R;
import com.valririo.app.presenter.ChangePasswordPresenter;
import com.valririo.app.presenter.PasswordView;
import com.valririo.app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends android.support.v7.a.ag implements View.OnClickListener, PasswordView {

    private TextInputLayout oldPasswordLayout;
    private TextInputLayout newPasswordLayout;
    private LinearLayout mainLayout;
    private static final String TAG = ChangePasswordActivity.class.getSimpleName();

    @Override
    public void onPasswordError(com.a.a.af error) {

        if (error instanceof com.a.a.o ) {
            AppUtils.showSnackbar(mainLayout,getString(R.string.no_internet_connection));
        } else if (error.a != null && error.a.a == 422) {
            String json = "";
            try {
                // The bytes are turned into a String with the platform default charset.
                json = new String(error.a.b);
                JSONObject jsonObject = new JSONObject(json);
                Log.d(TAG, jsonObject.toString());
                // If the body is not JSON or has no "errors" object, the exception is printed
                // before the fields are cleared, so earlier error texts stay visible.
                JSONObject errors = jsonObject.getJSONObject("errors");

                oldPasswordLayout.setError(null);
                oldPasswordLayout.setErrorEnabled(false);

                newPasswordLayout.setError(null);
                newPasswordLayout.setErrorEnabled(false);

                if (errors.has("current_password")) {
                    oldPasswordLayout.setErrorEnabled(true);
                    oldPasswordLayout.setError(getString(R.string.old_password_text) + errors.getString("current_password"));
                }

                else if (errors.has("password")) {
                    newPasswordLayout.setErrorEnabled(true);
                    newPasswordLayout.setError(getString(R.string.new_password_text) + errors.getString("password"));
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else if (error instanceof com.a.a.ae) {
            AppUtils.showSnackbar(mainLayout,getString(R.string.time_out_error));
        } else {
            AppUtils.showSnackbar(mainLayout,getString(R.string.somthing_went_wrong));
        }
    }

    @Override
    public void onPasswordRequestStarted(String message) {

    }

    @Override
    public void onPasswordChanged(String response) {
        try {
            oldPasswordLayout.setError(null);
            oldPasswordLayout.setErrorEnabled(false);

            newPasswordLayout.setError(null);
            newPasswordLayout.setErrorEnabled(false);

            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            final Snackbar snackbar = Snackbar.a(mainLayout, success, Snackbar.LENGTH_SHORT);
            snackbar.a(new PasswordChangedSnackbarCallback(this));
            snackbar.a();
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    @Override
    public void onPasswordRequestFinished(String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveButton:
                String oldPassword = oldPasswordLayout.getEditText().getText().toString();
                String newPassword = newPasswordLayout.getEditText().getText().toString();
                // A new presenter is created for each tap, and the raw field text is sent
                // unchanged, empty strings included.
                new ChangePasswordPresenter(this,this).changePassword(oldPassword, newPassword);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar orderToolbar = (Toolbar) findViewById(R.id.toolbar);
        a(orderToolbar);
        if (h() != null) {
            h().c(true);
        }
        oldPasswordLayout = (TextInputLayout) findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordLayout = (TextInputLayout) findViewById(R.id.newPasswordTextInputLayout);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        findViewById(R.id.saveButton).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
