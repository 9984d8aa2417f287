/*
 * Finishes a login by checking a one-time code, using a parameter map passed in by launch under
 * the source extra. The code is typed in, or filled in from an SMS result delivered to
 * onOtpFetched. Verifying asks the CaptchaVerifier for a token with code 207, while a resend asks
 * with code 219 and restarts a 45 second timer. Both tokens come back to onTokenReceived, which
 * updates the shared params map and calls login in email mode, with results arriving in
 * onLoginSuccess or onError. timerRunning is shared by the timer, the resend handler and
 * onDestroy.
 */
package com.valririo.app.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.databinding.MobileExpiryBinding;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.profile.SmsBroadcastReceiver;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileExpiryActivity extends DDContentActivityNew implements AuthViewModel.AuthViewListener,
                                                                          CaptchaVerifier.CaptchaListener {
    private MobileExpiryBinding contentBinding;
    /**
     * True from the first timer tick until the timer finishes; while true, resend taps are ignored
     * and onDestroy cancels the timer.
     */
    private boolean timerRunning = false;
    private CountDownTimer resendTimer;
    /**
     * One map is reused for every attempt: each token overwrites g-recaptcha-response, and
     * verification_code is set or removed by request code.
     */
    private HashMap<String, String> params;

    private SmsRetrieverClient smsClient;
    private AuthViewModel viewModel;
    private CaptchaVerifier requestHelper;

    public static void launch(final Context context, final HashMap<String, String> params) {
        Intent intent = new Intent(context, MobileExpiryActivity.class);
        // A HashMap is Serializable, so it travels as an extra and is read back with
        // getSerializable in handleExtras.
        intent.putExtra("source", params);
        context.startActivity(intent);
    }

    /**
     * The label stays blank until the first tick. Each tick shows whole seconds left; for example,
     * 44600 ms remaining gives 44600 / 1000 = 44, shown as 44 Sec. The finish shows the resend
     * text, and each call replaces resendTimer with a new timer.
     */
    private void startResendTimer() {
        contentBinding.resendOtpView.setText("");

        resendTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                timerRunning = true;
                contentBinding.resendOtpView.setText(MessageFormat.format("{0} Sec", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timerRunning = false;
                contentBinding.resendOtpView.setText(getString(R.string.resend));
            }
        }.start();
    }

    @Override
    public void onLoginSuccess(User user, String loginMode) {
        hideProgressDialog();
        // Analytics labels follow the login mode, but this screen always calls login with email
        // mode.
        switch (loginMode) {
            case "email":
                AnalyticsHelper.logCategoryEvent("User Login", "login", "Email");
                break;
            case "facebook":
                AnalyticsHelper.logCategoryEvent("User Login", "login", "Facebook");
                break;
            case "open_id":
                AnalyticsHelper.logCategoryEvent("User Login", "login", "Google");
                break;
        }
        finishLogin(loginMode);
    }

    @Override
    protected void handleExtras(Bundle arguments) {
        super.handleExtras(arguments);
        //noinspection unchecked
        params = (HashMap<String, String>) arguments.getSerializable("source");
    }

    @Override
    public void onVerificationFailed(String message) {

    }

    @Override
    public void onTokenReceived(String responseToken, int requestCode) {
        showProgressDialog(false);
        // 207 comes from verify and adds the trimmed code. 219 comes from resend and removes any
        // earlier code, so that request carries the captcha token and the original params without
        // a code.
        if (requestCode == 207) {
            if (contentBinding.inputOtp.getText() != null) {
                params.put("verification_code", contentBinding.inputOtp.getText().toString().trim());
            }
        } else if (requestCode == 219) {
            params.remove("verification_code");
        }
        params.put("g-recaptcha-response", responseToken);
        viewModel.login(params, "email");
    }

    @Override
    public void onError(String message) {
        hideProgressDialog();
        showMessage(message);
    }

    @Override
    public void onFormError(ApiError apiError) {

    }

    public void finishLogin(final String loginMode) {
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(true);
        ValririoApplication.getInstance().getUserPrefs().setLoginMode(loginMode);

        if (getIntent().getExtras() != null) {
            if (StringUtils.hasValue(getIntent().getExtras().getString("ActivityTag"))) {
                setResult(RESULT_OK);
                finish();
            } else {
                HomeActivity.launch(this, true);
            }
        } else {
            HomeActivity.launch(this, true);
        }
    }

    protected void onResendClicked(final View view) {
        // A tap during the countdown does nothing, and offline the error is shown under the code
        // field. The timer restarts before the captcha request, so further taps are blocked once
        // it ticks.
        if (timerRunning) return;
        AppUtils.clearInputError(contentBinding.otpInputLayout);
        if (NetworkUtils.isNetworkUnavailable(this)) {
            AppUtils.showInputError(contentBinding.otpInputLayout, getString(R.string.no_internet_connection));
            return;
        }
        startResendTimer();
        requestHelper.requestVerification(219);
    }


    @Override
    protected void onContentReady() {
        super.onContentReady();
        viewModel = new AuthViewModel(this)
                .setAuthListener(this);
        requestHelper = new CaptchaVerifier(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    /**
     * Adapts the editor listener signature; only the action id is used.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return onOtpEditorAction(actionId);
    }

    protected void setupListeners() {
        contentBinding.verifyButton.setOnClickListener(this::onVerifyButtonClick);
        contentBinding.resendOtpView.setOnClickListener(this::onResendClicked);
        contentBinding.inputOtp.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // The SMS retriever is started once per activity instance.
        if (smsClient == null) {
            smsClient = SmsRetriever.getClient(this);
            smsClient.startSmsRetriever();
        }
        // The first countdown starts with the screen, so resend is blocked at first.
        startResendTimer();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    protected boolean onOtpEditorAction(int actionId) {
        // The keyboard Done action runs the same checks as the verify button and consumes the
        // event; other actions are left to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onVerifyOtpClicked();
            return true;
        }
        return false;
    }

    protected void onVerifyOtpClicked() {
        // The order is to clear the old error, hide the keyboard, then check network and an empty
        // code; only a non-empty trimmed code starts verification with 207.
        if (contentBinding.inputOtp.getText() == null) return;

        AppUtils.clearInputError(contentBinding.otpInputLayout);
        AppUtils.hideKeyboard(contentBinding.inputOtp, this);
        if (NetworkUtils.isNetworkUnavailable(this)) {
            AppUtils.showInputError(contentBinding.otpInputLayout, getString(R.string.no_internet_connection));
            return;
        }

        if (StringUtils.isEmpty(contentBinding.inputOtp.getText().toString().trim())) {
            AppUtils.showInputError(contentBinding.otpInputLayout, getString(R.string.enter_otp_error_text));
            return;
        }
        requestHelper.requestVerification(207);
    }

    @Override
    protected void setupToolbar() {
        // Shows an up arrow, no title and the app logo, with 16 dp insets on both sides.
        if (getToolbar() != null) {
            getToolbar().setContentInsetsAbsolute(DeviceUtils.dpToPx(16), DeviceUtils.dpToPx(16));
            setSupportActionBar(getToolbar());
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setTitle("");
                supportActionBar.setIcon(R.drawable.navigation_app_logo);
            }
        }
    }

    private void onVerifyButtonClick(View view) {
        onVerifyOtpClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer that already finished needs no cancel; a running one would keep updating the
        // label after the screen is gone.
        if (timerRunning && resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpFetched(SmsBroadcastReceiver.SmsResult result) {
        // Results for a closing screen are skipped. A timeout asks the user to check their inbox,
        // a code fills the field and verifies at once, and otherwise any error text is shown under
        // the field.
        if (isFinishing()) return;
        if (result.timeout) {
            contentBinding.otpInputLayout.setError("Check your inbox for otp.");
            return;
        }
        if (StringUtils.hasValue(result.otp)) {
            contentBinding.inputOtp.setText(result.otp);
            onVerifyOtpClicked();
        } else if (StringUtils.hasValue(result.errorMessage)) {
            contentBinding.otpInputLayout.setError(result.errorMessage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public ViewBinding getContentBinding() {
        // Each call inflates a new binding; setupListeners and all field reads use the one stored
        // here.
        contentBinding = MobileExpiryBinding.inflate(getLayoutInflater());
        return contentBinding;
    }
}
