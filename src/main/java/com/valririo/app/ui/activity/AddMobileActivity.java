/*
 * Lets the user enter a mobile number, request a one-time code and verify it, with
 * ChangePasswordPresenter doing the requests and calling back through the PasswordView methods
 * here. Clicks go through onClick to requestOtp, presenter.resendOtp or verifyOtp, and each input
 * is checked locally, with its error shown on its TextInputLayout, before the presenter is called.
 * After a code is sent, the pager moves on and an SmsReceiver is registered for the local
 * broadcast "verification_code_received", which first needs READ_SMS. onRequestPermissionsResult
 * finishes that registration once permission is granted. A successful verification stores the
 * verified flag and the number in UserPreferences and shows a Snackbar with a SnackbarCallback.
 */
package com.valririo.app.ui.activity;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valririo.app.R;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.presenter.ChangePasswordPresenter;
import com.valririo.app.presenter.PasswordView;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMobileActivity extends AppCompatActivity implements View.OnClickListener, PasswordView {
    static final String TAG = AddMobileActivity.class.getSimpleName();

    private ChangePasswordPresenter presenter;
    private LinearLayout container;
    private ViewPager viewPager;
    /**
     * Holds at most one registered receiver: registerSmsReceiver unregisters the previous one
     * before replacing it, so repeated sends or resends do not stack receivers. It stays null
     * until the first registration.
     */
    private SmsReceiver smsReceiver;
    private EditText mobileInput;
    EditText otpInput;
    private UserPreferences userPrefs;
    private TextInputLayout mobileLayout;
    private TextInputLayout otpLayout;

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.viewContainer);
        viewPager = (ViewPager) findViewById(R.id.viewPagerVertical);
        mobileInput = (EditText) findViewById(R.id.inputMobile);
        otpInput = (EditText) findViewById(R.id.inputOtp);

        View requestSmsButton = findViewById(R.id.btn_request_sms);
        requestSmsButton.setOnClickListener(this);

        View verifyOtpButton = findViewById(R.id.btn_verify_otp);
        verifyOtpButton.setOnClickListener(this);

        View resendOtpButton = findViewById(R.id.resendCodeTextView);
        resendOtpButton.setOnClickListener(this);

        mobileLayout = (TextInputLayout) findViewById(R.id.mobileTextInputLayout);
        otpLayout = (TextInputLayout) findViewById(R.id.otpTextInputLayout);
    }

    /**
     * The old error is cleared first so that a valid retry does not keep a stale message. Unlike
     * the mobile number, the code is not trimmed before StringUtils.isValid checks it.
     */
    final void verifyOtp() {
        String otp = otpInput.getText().toString();
        otpLayout.setError(null);
        otpLayout.setErrorEnabled(false);
        if (StringUtils.isValid(otp)) {
            presenter.verifyOtp(otp);
        } else {
            otpLayout.setErrorEnabled(true);
            otpLayout.setError(getString(R.string.enter_otp_error_text));
        }
    }

    private void requestOtp() {
        // The number is trimmed so that spaces around it do not make AppUtils.isValidMobile reject
        // it.
        String mobile = mobileInput.getText().toString().trim();
        mobileLayout.setError(null);
        mobileLayout.setErrorEnabled(false);
        if (AppUtils.isValidMobile(mobile)) {
            presenter.sendOtp(mobile);
        } else {
            mobileLayout.setErrorEnabled(true);
            mobileLayout.setError(getString(R.string.add_valid_mobile_error_text));
        }
    }

    private void registerSmsReceiver() {
        // Without READ_SMS, this only asks for it with request code 1 and registers nothing. The
        // receiver is then created in onRequestPermissionsResult if the user grants the
        // permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_SMS
                    }, 1);
        } else {
            if (smsReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SmsReceiver(this);
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(smsReceiver, new IntentFilter("verification_code_received"));
        }
    }

    @Override
    public void showError(com.a.a.af error) {
        // The checks run in order. Type com.a.a.o is tested first. Next, a non-null error.a whose
        // field a equals 422 gets its text from AppUtils.getErrorMessage. That means a 422 error
        // of type com.a.a.ae shows the server text, not the timeout text.
        if (error instanceof com.a.a.o) {
            AppUtils.showMessage(container,getString(R.string.no_internet_connection));
        } else if (error.a != null && error.a.a == 422) {
            AppUtils.showMessage(container,AppUtils.getErrorMessage(error, this));
        } else if (error instanceof com.a.a.ae) {
            AppUtils.showMessage(container,getString(R.string.time_out_error));
        } else {
            AppUtils.showMessage(container,getString(R.string.somthing_went_wrong));
        }
    }

    @Override
    public void onOtpSent(String response) {
        // The pager moves to its second page (index 1) before the receiver is registered, so the
        // code entry is visible while the SMS is awaited.
        viewPager.setCurrentItem(1);
        registerSmsReceiver();
    }

    @Override
    public void onOtpVerified(String response) {
        try {
            Log.d(TAG, response);

            // getString throws JSONException if "success" is missing. In that case nothing is
            // written to userPrefs and no Snackbar appears; the exception is only printed.
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("success");

            userPrefs.setMobileVerified(true);
            userPrefs.setMobileNumber(jsonObject.getString("mobile_number"));

            Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_SHORT);
            snackbar.setCallback(new SnackbarCallback(this));
            snackbar.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtpResent(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.getString("success");
            AppUtils.showMessage(container, message);
            // The receiver is registered again after a resend. If READ_SMS is still not granted,
            // this asks for the permission again.
            registerSmsReceiver();
        } catch (JSONException e) {
            e.printStackTrace();
        }}

    @Override
    public void onClick(View view) {
        // Only these three view ids do anything. Any other view passed in is ignored.
        switch (view.getId()) {
            case R.id.btn_request_sms:
                requestOtp();
                break;
            case R.id.resendCodeTextView:
                presenter.resendOtp();
                break;
            case R.id.btn_verify_otp:
                verifyOtp();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // userPrefs and the presenter are created before initViews attaches the click listeners,
        // so no click can reach a null presenter.
        userPrefs = new UserPreferences(this);
        presenter = new ChangePasswordPresenter(this, this);
        initViews();

        viewPager.setAdapter(new OnboardingPagerAdapter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        try {
            // Any IllegalArgumentException from unregistering is ignored. The field is not
            // cleared, so a later registerSmsReceiver unregisters the same receiver again.
            if (smsReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
            }
        } catch (IllegalArgumentException e){}
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the request made in registerSmsReceiver. The receiver is
        // registered only when exactly one result comes back and it is granted; a denial shows
        // nothing and leaves no receiver. Results for other codes go to the superclass.
        if (requestCode == 1) {
            Log.i(TAG, "Received response for Read & Receive permission request.");

            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.showMessage(container,getString(R.string.read_and_receive_sms_permission_granted));
                smsReceiver = new SmsReceiver(this);
                LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter("verification_code_received"));
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
