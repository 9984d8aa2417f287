/*
 * Drives the last step of a password reset: the user enters the OTP sent to them and a new
 * password twice, and the screen sends these with the reset token from its launch extras. A
 * 45-second countdown on the resend label blocks new OTP requests, and it restarts each time a
 * resend goes out. An SMS retriever started on open lets an EventBus `SmsResult` fill the OTP
 * field and stop the countdown. Reset and resend results come back through the `AuthViewModel`
 * listener callbacks. Field errors from the server are mapped onto the matching input layouts.
 */
package com.valririo.app.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.databinding.ResetPasswordBinding;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.profile.SmsBroadcastReceiver;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ResetPasswordActivity extends DDContentActivityNew implements AuthViewModel.AuthViewListener {
    private ResetPasswordBinding contentBinding;
    private CountDownTimer timer;
    private String email;
    private String resetToken;
    /**
     * Set true only inside `onTick`, so it stays false until the first tick has run. `onFinish`
     * sets it back to false, but `cancelTimer` does not.
     */
    private boolean timerRunning = false;
    private AuthViewModel viewModel;
    private SmsRetrieverClient smsClient;
    private String login;

    /**
     * Checks all three fields without stopping at the first failure, so every bad field shows its
     * error at once. Passwords are checked after trimming, and at least 8 characters are needed.
     * The mismatch check runs only when the confirmation is non-empty, so an empty password with a
     * confirmation of "abc" reports a mismatch on the confirmation field.
     */
    private boolean validateInputs(String otp, String password, String confirmPassword) {
        boolean validInput = true;
        if (StringUtils.isEmpty(otp)) {
            AppUtils.showInputError(contentBinding.otpTextInputLayout, getString(R.string.enter_otp_error_text));
            validInput = false;
        }

        if (StringUtils.isEmpty(password)) {
            AppUtils.showInputError(contentBinding.newPasswordTextInputLayout, getString(R.string.password_empty_error));
            validInput = false;
        }
        else if (password.length() < 8) {
            AppUtils.showInputError(contentBinding.newPasswordTextInputLayout, getString(R.string.password_length_error));
            validInput = false;
        }

        if (StringUtils.isEmpty(confirmPassword)) {
            AppUtils.showInputError(contentBinding.confirmNewPasswordInputLayout, getString(R.string.password_empty_error));
            validInput = false;
        }
        else if (!password.equals(confirmPassword)) {
            AppUtils.showInputError(contentBinding.confirmNewPasswordInputLayout, getString(R.string.password_mismatch_error));
            validInput = false;
        }

        return validInput;
    }

    /**
     * Cancels only while a countdown is active. It does not reset `timerRunning`, so after a
     * cancel that flag keeps its last value.
     */
    private void cancelTimer() {
        if (timerRunning && timer != null) {
            timer.cancel();
        }
    }

    /**
     * Copies the given bundle into the launch intent, so its "login", "email" and "token" entries
     * reach `handleExtras`. With `closeCurrent`, the calling activity finishes after the new
     * screen is started.
     */
    public static void start(Activity context, Bundle bundle, boolean closeCurrent) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

        if (closeCurrent) {
            context.finish();
        }
    }

    // Blocks "resend" for 45 seconds and shows the remaining seconds on the button.
    private void startResendTimer() {
        // Clears the label first so stale text does not show before the first tick.
        contentBinding.resendOtpTextView.setText("");
        timer = new CountDownTimer(45000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerRunning = true;
                // Integer division drops the fraction: 44,980 ms left shows "44 Sec".
                contentBinding.resendOtpTextView.setText(MessageFormat.format("{0} Sec",
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                contentBinding.resendOtpTextView.setText(getString(R.string.resend));
            }
        }.start();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // A missing key becomes an empty string, never null, so later string use and request
        // parameters get "" in that case.
        login = extras.getString("login", "");
        email = extras.getString("email", "");
        resetToken = extras.getString("token", "");
    }

    void onResendClicked(View view) {
        // Ignores taps while the countdown runs. This is the only guard against repeated OTP
        // requests.
        if (timerRunning) return;
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissMessage();
            return;
        }
        // The countdown starts before the request is sent, so further taps are blocked while it is
        // in flight.
        startResendTimer();
        showProgressDialog(false);
        viewModel.resendOtp(login);
    }

    void onSubmitClicked(View view) {
        // The three null checks stop the method before `getText().toString()` is called on a null
        // `Editable`.
        if (contentBinding.inputOtp.getText() == null) return;

        if (contentBinding.newPasswordEditText.getText() == null) return;

        if (contentBinding.confirmNewPasswordEditText.getText() == null) return;

        AppUtils.hideKeyboard(contentBinding.inputOtp, this);
        // Old errors are cleared before validation so only the current problems stay visible.
        AppUtils.clearInputError(contentBinding.otpTextInputLayout);
        AppUtils.clearInputError(contentBinding.newPasswordTextInputLayout);
        AppUtils.clearInputError(contentBinding.confirmNewPasswordInputLayout);

        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissMessage();
            return;
        }

        String otp = contentBinding.inputOtp.getText().toString().trim();
        String password = contentBinding.newPasswordEditText.getText().toString().trim();
        String confirmPassword = contentBinding.confirmNewPasswordEditText.getText().toString().trim();
        if (!validateInputs(otp, password, confirmPassword)) return;

        showProgressDialog(false);

        // These keys are the request body for the reset call. `resetToken` comes from the launch
        // extras, not from user input.
        HashMap<String, String> params = new HashMap<>();
        params.put("verification_code", otp);
        params.put("password", password);
        params.put("password_confirmation", confirmPassword);
        params.put("reset_password_token", resetToken);
        viewModel.resetPassword(params);
    }


    protected void setupListeners() {
        contentBinding.buttonReset.setOnClickListener(this::onSubmitClicked);
        contentBinding.resendOtpTextView.setOnClickListener(this::onResendClicked);
        // Listens for the incoming OTP SMS so it can be filled in automatically.
        if (smsClient == null) {
            smsClient = SmsRetriever.getClient(this);
            smsClient.startSmsRetriever();
        }
        // The countdown starts as soon as the screen opens, since an OTP has just been sent.
        startResendTimer();
        contentBinding.textViewOtpVerification.setText(MessageFormat.format("{0} please enter it below to complete verification.", email));
    }

    @Override
    public void onResetSuccess(Model response) {
        // Each callback returns early once the activity is finishing, so a late response does not
        // touch views or dialogs that are going away.
        if (isFinishing()) return;

        hideProgressDialog();
        // The screen closes only after the success snackbar is dismissed, so the user sees the
        // server's message first.
        SnackbarUtil.showSnackbarWithDismissCallback(findViewById(android.R.id.content), response.success, new SnackbarUtil.SnackbarDismissListener() {
            @Override
            public void onSnackbarDismissed(int event) {
                finish();
            }
        }, -1);
    }

    @Override
    public void onMessage(String message) {
        if (isFinishing()) return;

        hideProgressDialog();
        showMessage(message);
    }

    @Override
    public void onApiError(ApiError error) {
        if (isFinishing()) return;

        // Clears earlier field errors so only the errors from this response remain.
        AppUtils.clearInputError(contentBinding.otpTextInputLayout);
        AppUtils.clearInputError(contentBinding.confirmNewPasswordInputLayout);
        AppUtils.clearInputError(contentBinding.newPasswordTextInputLayout);
        hideProgressDialog();
        try {
            JSONObject errorObject;
            // With no raw body there is nothing to parse, so the generic error message is shown.
            if (StringUtils.isEmpty(error.getRawBody())) {
                showMessage(error.getMessage());
                return;
            } else {
                errorObject = new JSONObject(error.getRawBody());
            }
            // Only an object under "errors" is mapped to fields. A missing, string or array value
            // falls back to the generic message. For example, {"errors":{"password":"is too
            // short"}} shows "New Password is too short" on the new-password field. An errors
            // object that has none of the three keys shows no message at all.
            Object errorsObject = errorObject.opt("errors");
            if (errorsObject instanceof JSONObject) {
                JSONObject errors = JsonUtil.getJsonObject(errorObject, "errors");
                if (errors != null) {
                    if (errors.has("invalid_otp")) {
                        String otpErrorMessage = "OTP " + errors.optString("invalid_otp");
                        AppUtils.showInputError(contentBinding.otpTextInputLayout, otpErrorMessage);
                    }
                    if (errors.has("password_confirmation")) {
                        String otpErrorMessage = "Password Confirmation " + errors.optString("password_confirmation");
                        AppUtils.showInputError(contentBinding.confirmNewPasswordInputLayout, otpErrorMessage);
                    }
                    if (errors.has("password")) {
                        String otpErrorMessage = "New Password " + errors.optString("password");
                        AppUtils.showInputError(contentBinding.newPasswordTextInputLayout, otpErrorMessage);
                    }
                } else {
                    showMessage(error.getMessage());
                }
            } else {
                showMessage(error.getMessage());
            }
        } catch (Exception e) {
            // A body that is not valid JSON lands here. The exception text is logged to
            // Crashlytics and the generic error is still shown.
            e.printStackTrace();
            if (e.getMessage() != null)
                FirebaseCrashlytics.getInstance().log(e.getMessage());

            showMessage(error.getMessage());
        }
    }

    @Override
    public void onResetResponse(Model response) {
        if (isFinishing()) return;

        hideProgressDialog();
        // Shows the response's success text without closing the screen, unlike `onResetSuccess`.
        showMessage(response.success);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `setupListeners` reads `contentBinding`, which is assigned only in `getContentBinding`,
        // so this call relies on `super.onCreate` having inflated the content already.
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so later ticks do not update views of a destroyed activity.
        cancelTimer();
    }

    /**
     * Runs on the main thread because it changes views. An OTP, when present, wins: the countdown
     * stops, the resend label is hidden and the field is filled. Only when no OTP came is the
     * error text shown on the OTP field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpFetched(SmsBroadcastReceiver.SmsResult listener) {
        if (isFinishing()) return;

        if (StringUtils.hasValue(listener.otp)) {
            cancelTimer();
            contentBinding.resendOtpTextView.setVisibility(View.GONE);
            contentBinding.inputOtp.setText(listener.otp);
            return;
        }
        if (StringUtils.hasValue(listener.errorMessage)) {
            contentBinding.otpTextInputLayout.setError(listener.errorMessage);
        }
    }

    @Override
    public ViewBinding getContentBinding() {
        // This is the only place contentBinding is set; every view access depends on it.
        contentBinding = ResetPasswordBinding.inflate(getLayoutInflater());
        return contentBinding;
    }


    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Once this view model is created, reset and resend results arrive through this activity's
        // listener methods. Submit and resend calls depend on `viewModel` having been set here.
        viewModel = new AuthViewModel(this).withListener(this);
    }

    @Override
    protected String getScreenName() {
        return "Reset Password";
    }

    @Override
    protected int getTitleResId() {
        return R.string.reset_password_text;
    }

    @Override
    protected boolean showHomeAsUp() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Returns true without adding items, so the options menu stays empty.
       return true;
    }

}
