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
 * Runs the sign-up form inside a `LoginActivity`. A valid form triggers a reCAPTCHA request with
 * code 204. When the token arrives, name, email, password, referral code and token go to the
 * activity's `submitSignUp`. The host reports failures back through `onSignUpError`, which maps
 * server field errors onto the email and referral inputs. The referral field is prefilled from a
 * stored invite code or from the fragment arguments set by the pager. Google, Facebook and skip
 * buttons hand off to the host activity or the home screen.
 */
public class SignUpFragment extends ViewBindingMultiStateFragment implements CaptchaVerifier.CaptchaListener, View.OnClickListener {
    private SignUpFragmentBinding contentBinding;
    private LoginActivity loginActivity;
    private CaptchaVerifier recaptchaHelper;

    public static SignUpFragment newInstance() {
        Bundle args = new Bundle();
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears all four field errors first, then stops at the first failing check. The
     * null-`Editable` guards on name, email and password skip that check when the text is null.
     * The email format check runs on every call that gets that far. The length check uses trimmed
     * text, so "  abc1234 " trims to 7 characters and fails the 8-character minimum.
     */
    private boolean validateSignUp() {
        AppUtils.clearInputError(contentBinding.nameLayout);
        AppUtils.clearInputError(contentBinding.emailLayout);
        AppUtils.clearInputError(contentBinding.passwordLayout);
        AppUtils.clearInputError(contentBinding.referralCodeLayout);
        if (contentBinding.nameEditText.getText() != null && !StringUtils.hasValue(contentBinding.nameEditText.getText().toString())) {
            AppUtils.showInputError(contentBinding.nameLayout, getString(R.string.name_empty_error));
            return false;
        }

        if (contentBinding.emailEditText.getText() != null && !StringUtils.hasValue(contentBinding.emailEditText.getText().toString())) {
            AppUtils.showInputError(contentBinding.emailLayout, getString(R.string.email_empty_error));
            return false;
        }

        if (!AppUtils.isValidEmail(contentBinding.emailEditText.getText().toString())) {
            AppUtils.showInputError(contentBinding.emailLayout, getString(R.string.invalid_email_error));
            return false;
        }
        if (contentBinding.passwordEditText.getText() != null && !StringUtils.hasValue(contentBinding.passwordEditText.getText().toString())) {
            AppUtils.showInputError(contentBinding.passwordLayout, getString(R.string.password_empty_error));
            return false;
        }
        if (contentBinding.passwordEditText.getText() != null && contentBinding.passwordEditText.getText().toString().trim().length() < 8) {
            AppUtils.showInputError(contentBinding.passwordLayout, getString(R.string.password_length_error));
            return false;
        }

        return true;
    }

    @Override
    public void onTokenReceived(String token, int reqCode) {
        if (!isAdded()) return;
        if (NetworkUtils.isNetworkUnavailable(loginActivity)) {
            showNoInternetMessage();
            return;
        }
        // Empty strings are the defaults, so `submitSignUp` never gets a null even when an
        // `Editable` is null. Values are passed untrimmed.
        String name = "";
        String email = "";
        String password = "";
        String reffralCode = "";
        if (contentBinding.nameEditText.getText() != null)
            name = contentBinding.nameEditText.getText().toString();
        if (contentBinding.emailEditText.getText() != null)
            email = contentBinding.emailEditText.getText().toString();
        if (contentBinding.passwordEditText.getText() != null)
            password = contentBinding.passwordEditText.getText().toString();
        if (contentBinding.referralEditText.getText() != null)
            reffralCode = contentBinding.referralEditText.getText().toString();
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

        contentBinding.loginButtons.googleButton.setOnClickListener(this);
        contentBinding.loginButtons.facebookButton.setOnClickListener(this);
        contentBinding.skipButton.setOnClickListener(this);
        contentBinding.signUpButton.setOnClickListener(this);

        // The stored invite code is applied first and an argument code second, so a
        // "referral_code" argument replaces the stored one: stored "A" and argument "B" leave "B"
        // in the field.
        if (getPreferences() != null && StringUtils.hasValue(getPreferences().getInviteCode())) {
            contentBinding.referralEditText.setText(getPreferences().getInviteCode());
        }

        if (getArguments() != null && getArguments().getString("referral_code") != null) {
            contentBinding.referralEditText.setText(getArguments().getString("referral_code"));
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

        // Sign-up continues in `onTokenReceived` or `onVerificationFailed`.
        recaptchaHelper.requestVerification(204);
    }

    /**
     * Only code 8 is parsed for field errors. Any other code shows the generic message.
     */
    public void onSignUpError(ApiError error) {
        if (!isAdded()) return;
        if (error.getCode() == 8) {
            try {
                AppUtils.clearInputError(contentBinding.emailLayout);
                AppUtils.clearInputError(contentBinding.referralCodeLayout);
                if (StringUtils.isEmpty(error.getRawBody())) {
                    showMessage(error.getMessage());
                    return;
                }
                JSONObject jsonObject = new JSONObject(error.getRawBody());
                Object errorsObject = jsonObject.opt("errors");
                // Only an object under "errors" maps to fields: "ref_code" to the referral input
                // and "email" to the email input, each prefixed with its label text. An errors
                // object with neither key shows nothing, and a non-object value shows the generic
                // message.
                if (errorsObject instanceof JSONObject) {
                    JSONObject fieldErrors = JsonUtil.getJsonObject(jsonObject, "errors");
                    if(fieldErrors != null) {
                        if (fieldErrors.has("ref_code"))
                            AppUtils.showInputError(contentBinding.referralCodeLayout, getString(R.string.referral_code_text) + " " + fieldErrors.optString("ref_code"));
                        if (fieldErrors.has("email"))
                            AppUtils.showInputError(contentBinding.emailLayout, getString(R.string.email_text) + " " + fieldErrors.optString("email"));
                    }else {
                        showMessage(error.getMessage());
                    }
                } else
                    showMessage(error.getMessage());

            } catch (Exception e) {
                // A parse failure is logged to Crashlytics only. No message is shown to the user
                // in this case.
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
        // Independent `if` checks rather than `else if`. A view id matches one branch at most, so
        // only one action runs.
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
        contentBinding = SignUpFragmentBinding.inflate(getLayoutInflater());
        return contentBinding;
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
