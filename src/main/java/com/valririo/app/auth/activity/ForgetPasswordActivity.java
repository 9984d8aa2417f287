/*
 * Starts a password reset for an account given by email or mobile number. A tap on the send button
 * runs submitInput, which checks the field and asks the CaptchaVerifier for a token with request
 * code 206. The token comes back in onTokenReceived, which sends the reset request through
 * AuthViewModel. The view model answers through onResetRequested, which opens
 * ResetPasswordActivity with the returned login, masked email and reset token, or through
 * onResetFailed, which shows the message. The view model and verifier are created in
 * onContentReady, so no reset can be sent before that runs.
 */
package com.valririo.app.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.databinding.ActivityForgotPasswordBinding;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

public class ForgetPasswordActivity extends DDContentActivityNew implements CaptchaVerifier.CaptchaListener, AuthViewModel.ResetListener {
    private ActivityForgotPasswordBinding contentBinding;
    private AuthViewModel viewModel;
    /**
     * Built with this activity, which implements CaptchaListener, so tokens and failures come back
     * to onTokenReceived and onVerificationFailed.
     */
    private CaptchaVerifier requestHelper;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onTokenReceived(final String responseToken, final int requestCode) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissMessage();
            return;
        }
        if (contentBinding.emailEditText.getText() == null) {
            return;
        }
        showProgressDialog(false);
        String emailOrMobile = contentBinding.emailEditText.getText().toString();
        viewModel.requestPasswordReset(emailOrMobile, responseToken);
    }

    void submitInput() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissMessage();
            return;
        }

        if (contentBinding.emailEditText.getText() == null) {
            return;
        }

        String emailOrMobile = contentBinding.emailEditText.getText().toString();
        // Clearing first means a corrected entry loses its old error. The checks then run in
        // order: empty, then neither a valid email nor a valid mobile, and only input that passes
        // both reaches the captcha.
        AppUtils.clearInputError(contentBinding.emailTextInputLayout);
        if (StringUtils.isEmpty(emailOrMobile)) {
            AppUtils.showInputError(contentBinding.emailTextInputLayout, getString(R.string.email_or_mobile_empty_error));
        } else if (!(AppUtils.isValidEmail(emailOrMobile) || AppUtils.isValidMobile(emailOrMobile))) {
            AppUtils.showInputError(contentBinding.emailTextInputLayout, getString(R.string.invalid_email_or_mobile_error));
        } else {
            requestHelper.requestVerification(206);
        }
    }

    @Override
    public void onVerificationFailed(String message) {
        showMessage(message);
    }

    @Override
    public void onResetFailed(String message) {
        // The reply can arrive after the screen has started closing; the guard skips the dialog
        // and message work then.
        if (isFinishing()) return;
        hideProgressDialog();
        showMessage(message);
    }

    @Override
    public void onResetRequested(Model response) {
        if (isFinishing()) return;
        hideProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("login", response.login);
        bundle.putString("email", response.maskEmail);
        bundle.putString("token", response.resetPasswordToken);
        ResetPasswordActivity.start(this, bundle, true);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v.getId() == R.id.buttonSend) {
            submitInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentBinding is assigned in getContentBinding, so this line depends on super.onCreate having
        // already called it.
        contentBinding.buttonSend.setOnClickListener(this);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // setResetListener returns the view model, so the chained value is what gets stored.
        viewModel = new AuthViewModel(this).setResetListener(this);
        requestHelper = new CaptchaVerifier(this, this);
    }

    @Override
    protected String getScreenName() {
        return "Forgot Password";
    }

    @Override
    protected int getTitleResId() {
        return R.string.forgot_password_text;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public ViewBinding getContentBinding() {
        // Each call inflates a new binding and keeps it in contentBinding, which onCreate and the
        // input checks then read.
        contentBinding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        return contentBinding;
    }
}
