/*
 * Runs the email-or-mobile login form inside a `LoginActivity`. A valid form triggers a reCAPTCHA
 * request with code 205. When the token arrives, the login, password and token are passed to the
 * activity's `sendSocialLogin` with type "email". The Google, Facebook and skip buttons hand off
 * to the host activity or the home screen, and the forgot-password link opens the
 * password-recovery screen. `loginActivity` is set only when the host is a `LoginActivity`, and
 * every network call goes through it.
 */
package com.valririo.app.auth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.auth.activity.ForgetPasswordActivity;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.fragment.ViewBindingMultiStateFragment;
import com.valririo.app.databinding.LoginFragmentBinding;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

public class LoginFragment extends ViewBindingMultiStateFragment implements CaptchaVerifier.CaptchaListener, View.OnClickListener {
    private LoginFragmentBinding contentBinding;
    private LoginActivity loginActivity;
    private CaptchaVerifier recaptchaHelper;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops at the first failure, so only one error shows at a time. The login field accepts
     * either a valid email or a valid mobile number after trimming. The password check runs only
     * when its `Editable` is non-null.
     */
    private boolean validateLogin() {
        AppUtils.clearInputError(contentBinding.emailTextInputLayout);
        AppUtils.clearInputError(contentBinding.passwordTextInputLayout);

        String email = null;
        if (contentBinding.emailEditText.getText() != null)
            email = contentBinding.emailEditText.getText().toString().trim();

        if (StringUtils.isEmpty(email)) {
            AppUtils.showInputError(contentBinding.emailTextInputLayout, getString(R.string.email_or_mobile_empty_error));
            return false;
        }

        if (!(AppUtils.isValidEmail(email) || AppUtils.isValidMobile(email))) {
            AppUtils.showInputError(contentBinding.emailTextInputLayout, getString(R.string.invalid_email_or_mobile_error));
            return false;
        }

        if (contentBinding.passwordEditText.getText() != null && StringUtils.isEmpty(contentBinding.passwordEditText.getText().toString())) {
            AppUtils.showInputError(contentBinding.passwordTextInputLayout, getString(R.string.password_empty_error));
            return false;
        }

        return true;
    }

    @Override
    public void onTokenReceived(String token, int reqCode) {
        // The captcha result can arrive after the fragment is detached, so it is dropped then.
        // Network is checked again because time has passed since the click.
        if (!isAdded()) return;

        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Values are sent untrimmed, unlike the login value that `validateLogin` checked.
        if (contentBinding.emailEditText.getText() != null)
            params.put("login", contentBinding.emailEditText.getText().toString());
        if (contentBinding.passwordEditText.getText() != null)
            params.put("password", contentBinding.passwordEditText.getText().toString());
        params.put("g-recaptcha-response", token);
        loginActivity.sendSocialLogin(params, "email");
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        recaptchaHelper = new CaptchaVerifier(loginActivity, this);
    }

    protected void onLoginClicked() {
        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }

        if (!validateLogin()) return;

        // Login continues in `onTokenReceived` or `onVerificationFailed`, not here.
        recaptchaHelper.requestVerification(205);
    }

    protected void onFacebookClicked() {
        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }

        loginActivity.startFacebookLogin();
    }

    protected void onGoogleClicked() {
        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }

        loginActivity.startGoogleLogin();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LoginActivity) {
            loginActivity = (LoginActivity) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.email_login_button) {
            onLoginClicked();
        } else if (view.getId() == R.id.google_btn) {
            onGoogleClicked();
        } else if (view.getId() == R.id.facebook_button) {
            onFacebookClicked();
        } else if (view.getId() == R.id.forgetPasswordTextView) {
            onForgotPasswordClicked();
        } else if (view.getId() == R.id.textSkip) {
            onSkipClicked();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentBinding.emailLoginButton.setOnClickListener(this);
        contentBinding.loginButtonLayout.googleButton.setOnClickListener(this);
        contentBinding.loginButtonLayout.facebookButton.setOnClickListener(this);
        contentBinding.forgetPasswordTextView.setOnClickListener(this);
        contentBinding.textSkip.setOnClickListener(this);
        // The keyboard's Done action on the password field takes the same path as the login
        // button. Returning true consumes the event.
        contentBinding.passwordEditText.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked();
                return true;
            }
            return false;
        });
    }

    protected void onSkipClicked() {
        WebEngageTracker.trackEvent("SkipLogin", null);
        AnalyticsHelper.logCategoryEvent("User Login", "click", "Skip");
        // The skip flag is saved before the home screen is launched, and only when preferences are
        // available.
        if (getPreferences() != null)
            getPreferences().setSkip(true);
        HomeActivity.launch(loginActivity, true);
    }

    @Override
    public String getScreenName() {
        return "Login";
    }

    @Override
    protected ViewBinding getContentBinding() {
        contentBinding = LoginFragmentBinding.inflate(getLayoutInflater());
        return contentBinding;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected void onForgotPasswordClicked() {
        ForgetPasswordActivity.launch(getActivity());
    }

    @Override
    public void onVerificationFailed(String errorMessage) {
        showMessage(errorMessage);
    }
}
