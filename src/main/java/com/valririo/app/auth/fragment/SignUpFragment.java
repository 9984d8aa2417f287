package com.valririo.app.auth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.fragment.ViewBindingMultiStateFragment;
import com.valririo.app.databinding.SignUpFragmentBinding;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import org.json.JSONObject;

/**
 * Sign-up tab hosted by LoginActivity. A sign-up first passes a captcha, and the token callback
 * submits it.
 */
public class SignUpFragment extends ViewBindingMultiStateFragment implements CaptchaVerifier.CaptchaListener, View.OnClickListener {
    private SignUpFragmentBinding binding7;
    private LoginActivity loginActivity;
    private CaptchaVerifier recaptchaHelper;

    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops at the first failing field. Name, email and password must be non-blank, and the email
     * must be valid. The trimmed password needs at least 8 characters, so "  1234567 " (7) is
     * rejected.
     */
    private boolean validateSignUp() {
        AppUtils.clearInputError(binding7.nameLayout);
        AppUtils.clearInputError(binding7.emailLayout);
        AppUtils.clearInputError(binding7.passwordLayout);
        AppUtils.clearInputError(binding7.referralCodeLayout);
        if (binding7.nameEditText.getText() != null && !StringUtils.hasValue(binding7.nameEditText.getText().toString())) {
            AppUtils.showInputError(binding7.nameLayout, getString(R.string.name_empty_error));
            return false;
        }

        if (binding7.emailEditText.getText() != null && !StringUtils.hasValue(binding7.emailEditText.getText().toString())) {
            AppUtils.showInputError(binding7.emailLayout, getString(R.string.email_empty_error));
            return false;
        }

        if (!AppUtils.isValidEmail(binding7.emailEditText.getText().toString())) {
            AppUtils.showInputError(binding7.emailLayout, getString(R.string.invalid_email_error));
            return false;
        }
        if (binding7.passwordEditText.getText() != null && !StringUtils.hasValue(binding7.passwordEditText.getText().toString())) {
            AppUtils.showInputError(binding7.passwordLayout, getString(R.string.password_empty_error));
            return false;
        }
        if (binding7.passwordEditText.getText() != null && binding7.passwordEditText.getText().toString().trim().length() < 8) {
            AppUtils.showInputError(binding7.passwordLayout, getString(R.string.password_length_error));
            return false;
        }

        return true;
    }

    @Override
    public void onTokenReceived(String token, int reqCode) {
        // The captcha answer can arrive after the fragment has been detached.
        if (!isAdded()) return;
        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }
        // Each field defaults to an empty string and is sent untrimmed.
        String name = "";
        String email = "";
        String password = "";
        String reffralCode = "";
        if (binding7.nameEditText.getText() != null)
            name = binding7.nameEditText.getText().toString();
        if (binding7.emailEditText.getText() != null)
            email = binding7.emailEditText.getText().toString();
        if (binding7.passwordEditText.getText() != null)
            password = binding7.passwordEditText.getText().toString();
        if (binding7.referralEditText.getText() != null)
            reffralCode = binding7.referralEditText.getText().toString();
        loginActivity.submitSignUp(name, email, password, reffralCode,token);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        recaptchaHelper = new CaptchaVerifier(loginActivity, this);
    }

    @Override
    protected void onViewsCreated() {
        super.onViewsCreated();

        binding7.loginButtons.googleButton.setOnClickListener(this);
        binding7.loginButtons.facebookButton.setOnClickListener(this);
        binding7.skipButton.setOnClickListener(this);
        binding7.signUpButton.setOnClickListener(this);

        if (getPreferences() != null && StringUtils.hasValue(getPreferences().getInviteCode())) {
            binding7.referralEditText.setText(getPreferences().getInviteCode());
        }

        // Runs after the stored invite code is filled in, so a code passed from the pager replaces
        // it.
        if (getArguments() != null && getArguments().getString("referral_code") != null) {
            binding7.referralEditText.setText(getArguments().getString("referral_code"));
        }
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


    protected void onSkipClicked() {
        AnalyticsHelper.logCategoryEvent("User Login", "click", "Skip");
        getPreferences().setSkip(true);
        HomeActivity.launch(loginActivity, true);
    }

    protected void onSignUpClicked() {
        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }
        if (!validateSignUp()) return;

        // Request code 204 is handed back to onTokenReceived, which does not use it.
        recaptchaHelper.requestVerification(204);
    }

    public void onSignUpError(ApiError error) {
        if (!isAdded()) return;
        // Only error code 8 is parsed for field errors. Any other code shows the general message.
        if (error.getCode() == 8) {
            try {
                AppUtils.clearInputError(binding7.emailLayout);
                AppUtils.clearInputError(binding7.referralCodeLayout);
                if (StringUtils.isEmpty(error.getRawBody())) {
                    showMessage(error.getMessage());
                    return;
                }
                JSONObject jsonObject = new JSONObject(error.getRawBody());
                Object errorsObject = jsonObject.opt("errors");
                if (errorsObject instanceof JSONObject) {
                    JSONObject errorObject1 = JsonUtil.getJsonObject(jsonObject, "errors");
                    if(errorObject1 != null) {
                        // Each key shows on its own field, prefixed with the field's label text.
                        // Both can be set at once.
                        if (errorObject1.has("ref_code"))
                            AppUtils.showInputError(binding7.referralCodeLayout, getString(R.string.referral_code_text) + " " + errorObject1.optString("ref_code"));
                        if (errorObject1.has("email"))
                            AppUtils.showInputError(binding7.emailLayout, getString(R.string.email_text) + " " + errorObject1.optString("email"));
                    }else {
                        showMessage(error.getMessage());
                    }
                } else
                    showMessage(error.getMessage());

            } catch (Exception e) {
                // A parse failure is only logged here; no message reaches the user on this path.
                FirebaseCrashlytics.getInstance().log(error.getMessage());
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
        } else {
            showMessage(error.getMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LoginActivity) {
            loginActivity = (LoginActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // The ids differ, so at most one of these separate checks matches a given view.
        if(v.getId() == R.id.google_btn) {
            onGoogleClicked();
        }
        if(v.getId() == R.id.facebook_button) {
            onFacebookClicked();
        }
        if (v.getId() == R.id.textSkip) {
            onSkipClicked();
        }
        if (v.getId() == R.id.signUpButton) {
            onSignUpClicked();
        }
    }

    @Override
    public String getScreenName() {
        return "Sign Up";
    }

    @Override
    protected ViewBinding getContentBinding() {
        binding7 = SignUpFragmentBinding.inflate(getLayoutInflater());
        return binding7;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onVerificationFailed(String errorMessage) {
        showMessage(errorMessage);
    }
}
