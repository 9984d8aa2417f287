/*
 * Runs the feedback form screen and posts its contents to the server. onCreate binds the views
 * and, for users who are not logged in, either asks for the GET_ACCOUNTS permission or fills the
 * email field from device accounts. The permission answer comes back through
 * onRequestPermissionsResult under request code 0. A submit click validates the form in
 * submitFeedback and sends a FeedbackRequest with this activity as listener, so onSuccess or
 * onError reports the outcome in a Snackbar or message on mainLayout.
 */
package com.valririo.app.ui.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valririo.app.R;
import com.valririo.app.network.FeedbackRequest;
import com.valririo.app.network.ResponseListener;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Login state decides whether the email field is shown and validated, and whether the posted
     * email comes from here or from the field.
     */
    private UserPreferences session;

    private TextInputLayout feedbackInputLayout,emailInputLayout;
    private RadioGroup feedbackTypeGroup;
    EditText emailEditText;
    private LinearLayout mainLayout;

    /**
     * Raw list of account names that passed the email pattern; it is filled by loadAccountEmails
     * and used directly as the adapter data in showEmailsDialog.
     */
    ArrayList emails = new ArrayList();

    private void requestAccountsPermission() {
        // Request code 0 must match the check in onRequestPermissionsResult, or the answer falls
        // through to the superclass.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, 0);
    }

    private void loadAccountEmails(){
        // Removing the key listener stops keyboard input, so the field only shows what code sets
        // in it.
        emailEditText.setKeyListener(null);
        // Clearing first keeps a repeated call from adding the same accounts twice.
        emails.clear();
        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(this).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches())
                emails.add(account.name);
        }
        // With no matching account, the field keeps whatever text it already had.
        if (!emails.isEmpty()) {
            emailEditText.setText((CharSequence) emails.get(0));
        }
        emailEditText.setOnClickListener(new OpenEmailsListener(this));
    }

    final void showEmailsDialog() {
        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView; Android rejects feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_emails_list);

        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        final ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emails);
        listView.setAdapter(adapter);
        dialog.show();


        // The item listener receives both the activity and the dialog it belongs to.
        listView.setOnItemClickListener(new EmailItemClickListener(this,dialog));

    }

    /**
     * Validates the form and posts the feedback.
     * */
    private void submitFeedback() {

        String feedback = feedbackInputLayout.getEditText().getText().toString();
        RadioButton checkedRadioButton = (RadioButton)findViewById(feedbackTypeGroup.getCheckedRadioButtonId());
        // Errors from an earlier attempt are cleared first, so only problems found by this pass
        // are shown.
        AppUtils.clearInputError(feedbackInputLayout);
        AppUtils.clearInputError(emailInputLayout);

        String email = emailEditText.getText().toString();
        boolean emailValid = true;
        // A logged-in user's email comes from the session, so the typed field is only checked for
        // guests.
        if (!session.isLoggedIn()) {
            // The empty case is tested before the format check, so a blank field gets the
            // empty-field message rather than the invalid-email one.
            if (!StringUtils.isNotEmpty(email)) {
                AppUtils.showInputError(emailInputLayout,getString(R.string.email_empty_error));
                emailValid = false;
            } else if(!AppUtils.isValidEmail(email)){
                AppUtils.showInputError(emailInputLayout,getString(R.string.invalid_email_error));
                emailValid = false;
            }
        }

        // The feedback text is checked separately from the email, so both errors can show at once;
        // the request is sent only when both checks pass.
        if (!StringUtils.isNotEmpty(feedback)) {
            AppUtils.showInputError(feedbackInputLayout,getString(R.string.feedback_should_not_empty));
        }else if (emailValid) {
            // The feedback type sent is the visible label of the selected radio button.
            String feedbackType = checkedRadioButton.getText().toString();

            Map<String,String> params = new HashMap<String,String>();
            params.put("device_type", "android");
            params.put("feedback_type", feedbackType);
            params.put("device_number", AppUtils.getDeviceNumber(this));
            params.put("device_name", AppUtils.getDeviceName());
            params.put("app_version", AppUtils.getAppVersion(this));
            params.put("os_version", AppUtils.getOsVersion());
            params.put("message",feedback);
            params.put("os","android");
            // The email source follows the same login test used during validation.
            if (session.isLoggedIn()) {
                params.put("email", session.getEmail());
            } else {
                params.put("email", emailEditText.getText().toString());
            }
            // The server's reply comes back asynchronously through onSuccess or onError on this
            // activity.
            new FeedbackRequest(this,this).send(params);
        }
    }

    @Override
    public void onError(com.a.a.af error) {
        // A null error is logged and shown nowhere.
        if (error != null) {
            Log.e(TAG, error.toString() + "");
            // The error's class picks which string resource is shown; any other class gets the
            // generic message.
            if (error instanceof com.a.a.o) {
                AppUtils.showMessage(mainLayout,getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ae) {
                AppUtils.showMessage(mainLayout, getString(R.string.time_out_error));
            } else {
                AppUtils.showMessage(mainLayout, getString(R.string.somthing_went_wrong));

            }
        }
    }

    @Override
    public void onSuccess(String response) {
        Log.d(TAG, response + "");

        Snackbar snackbar = Snackbar
                .make(mainLayout, getString(R.string.feedback_post_success), Snackbar.LENGTH_SHORT);

        // The callback is handed this activity, so it can act when the success Snackbar changes
        // state.
        snackbar.setCallback(new SnackbarCallback2(this));
        snackbar.show();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener; other ids are ignored.
        switch (view.getId()) {
            case R.id.submitButton:
                submitFeedback();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        session = new UserPreferences(this);

        feedbackInputLayout = (TextInputLayout) findViewById(R.id.feedbackTextInputLayout);
        emailInputLayout = (TextInputLayout) findViewById(R.id.emailTextInputLayout);
        feedbackTypeGroup = (RadioGroup) findViewById(R.id.radioGroup);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        findViewById(R.id.submitButton).setOnClickListener(this);
        // Logged-in users never see the email field, which matches submitFeedback skipping its
        // validation for them.
        if(session.isLoggedIn()) {
            emailInputLayout.setVisibility(View.GONE);
        }else{
            // Without the permission the accounts are not read yet; loadAccountEmails runs later
            // from onRequestPermissionsResult if the user grants it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)!=PackageManager.PERMISSION_GRANTED) {
                requestAccountsPermission();
            } else {
                loadAccountEmails();
            }
        }
    }

    /**
     * Handles the toolbar's up button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the one used by requestAccountsPermission; other codes are passed to the
        // superclass.
        if (requestCode == 0) {
            Log.i(TAG, "Received response for Get Accounts permission request.");

            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted.
                Snackbar.make(mainLayout, R.string.contact_permission_granted_msg,
                        Snackbar.LENGTH_SHORT)
                        .show();
                // Runs only after a grant, so the account lookup happens after the permission is
                // in place.
                loadAccountEmails();
            } else {
                //Permission request was denied.
                Snackbar.make(mainLayout, R.string.contact_permission_not_granted_msg,
                        Snackbar.LENGTH_SHORT)
                        .show();
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
