/*
 * Turns screen actions into AccountApi calls and receives every AccountApi callback itself,
 * passing results on to one AuthViewListener and, for reset requests, to one ResetListener.
 * onRefreshed and onRegistered both lead to startSession, which gives the tokens to ApiClient and
 * asks for the current user. onProfileLoaded then writes tokens and profile to UserPreferences
 * before onLoginSuccess. Either listener may be null, and the callbacks then skip it.
 */
package com.valririo.app.auth.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valririo.app.auth.activity.MobileExpiryActivity;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.AccountApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.AuthTokens;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.utilities.DeviceUtils;

import java.util.HashMap;

/**
 * Sign-in, sign-up, sign-out and password reset, through AccountApi. A successful login or sign-up
 * stores the tokens, loads users/me and keeps the user in UserPreferences before the listener
 * hears of it.
 */
public class AuthViewModel implements AccountApi.AccountCallbacks {

    /** Login, sign-up and reset results. Screens of either generation implement their own names. */
    public interface AuthViewListener {
        default void onLoginSuccess(User user, String loginMode) {
        }

        default void onMessage(String message) {
        }

        /**
         * Unless a screen overrides this, errors reach it as plain messages through onMessage.
         */
        default void onError(String message) {
            onMessage(message);
        }

        default void onApiError(ApiError error) {
        }

        /**
         * Form errors fall through to onApiError unless a screen overrides this.
         */
        default void onFormError(ApiError error) {
            onApiError(error);
        }

        default void onResetSuccess(Model response) {
        }

        default void onResetResponse(Model response) {
        }
    }

    /**
     * Used only for the outcome of requestPasswordReset; the reset itself reports to
     * AuthViewListener.
     */
    public interface ResetListener {
        void onResetRequested(Model response);

        void onResetFailed(String message);
    }

    private Context context;
    /**
     * Built with this object as its callback target, so each AccountApi result comes back to the
     * overrides below.
     */
    private final AccountApi accountApi = new AccountApi(this);
    private AuthViewListener authListener;
    private ResetListener resetListener;
    /**
     * Set by login or signUp and read later by startSession, so it holds the mode of the most
     * recent of those calls.
     */
    private String loginMode;

    public AuthViewModel(Context context) {
        init(context);
    }

    public void init(Context context) {
        // Only the application context is kept, so a screen passed in is not held by this object.
        this.context = context.getApplicationContext();
    }

    public AuthViewModel setAuthListener(AuthViewListener listener) {
        this.authListener = listener;
        return this;
    }

    public AuthViewModel withListener(AuthViewListener listener) {
        return setAuthListener(listener);
    }

    public AuthViewModel setResetListener(ResetListener listener) {
        this.resetListener = listener;
        return this;
    }

    /**
     * Builds a new UserPreferences on each call; nothing is cached here.
     */
    private UserPreferences prefs() {
        return new UserPreferences(context);
    }

    /** Email (login + password) or social login (provider token) through oauth/token. */
    public void login(HashMap<String, String> payload, String loginMode) {
        this.loginMode = loginMode;
        // Copied so the added keys don't change the caller's map.
        HashMap<String, String> form = new HashMap<>(payload);
        // The email mode maps to the OAuth password grant; any other mode is sent as its own grant
        // type, e.g. a mode of "google" gives grant_type "google".
        form.put("grant_type", "email".equals(loginMode) ? "password" : loginMode);
        form.put("device_number", DeviceUtils.getDeviceId(context));
        accountApi.requestOAuthToken(form, null, true);
    }

    public void signUp(String name, String email, String password, String refCode, String captcha) {
        this.loginMode = "email";
        HashMap<String, String> form = new HashMap<>();
        form.put("name", name);
        form.put("email", email);
        form.put("password", password);
        // ref_code is left out when null, while the other fields are put even when null.
        if (refCode != null) form.put("ref_code", refCode);
        form.put("g-recaptcha-response", captcha);
        form.put("device_number", DeviceUtils.getDeviceId(context));
        accountApi.registerUser(form);
    }

    public GoogleSignInClient getGoogleSignInClient() {
        // The default sign-in, plus the account's email address.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        return GoogleSignIn.getClient(context, options);
    }

    public void requestPasswordReset(String emailOrMobile, String captchaToken) {
        accountApi.requestPasswordReset(emailOrMobile, captchaToken);
    }

    public void resetPassword(HashMap<String, String> params) {
        accountApi.resetPassword(params);
    }

    public void resendOtp(String login) {
        accountApi.resendOtp(login);
    }

    /** Keeps the profile the server sent back after an update or an email confirmation request. */
    public void saveCurrentUser(User.CurrentUser current) {
        // A null profile changes nothing, so the values already stored stay.
        if (current == null) return;
        UserPreferences prefs = prefs();
        prefs.setName(current.name);
        prefs.setEmail(current.email);
        prefs.setMobileNumber(current.mobileNumber);
        prefs.setImageUrl(current.imageUrl);
        // The server sends these flags as text: only a case-insensitive "true" sets them, and null
        // or any other text gives false.
        prefs.setMobileVerified("true".equalsIgnoreCase(current.mobileVerified));
        prefs.setEmailChange("true".equalsIgnoreCase(current.emailChanged));
        prefs.setBirthDate(current.birthDate);
    }

    /**
     * Ends the session on the device at once (so a failing token refresh can't log out twice),
     * tells the server, and opens the login screen.
     */
    public void logout() {
        UserPreferences prefs = prefs();
        prefs.setLoggedIn(false);
        prefs.setSkip(false);
        prefs.setAccessToken(null);
        prefs.setRefreshToken(null);
        prefs.setUserId(null);
        prefs.setName(null);
        prefs.setEmail(null);
        prefs.setMobileNumber(null);
        prefs.setCartCount(0);
        accountApi.signOut(null, DeviceUtils.getDeviceId(context));
    }

    private void startSession(AuthTokens tokens) {
        // An answer with no access token ends here with a generic error and starts no session; a
        // missing refresh token is let through.
        if (tokens == null || tokens.accessToken == null) {
            if (authListener != null) authListener.onError("Something went wrong. Please try again.");
            return;
        }
        // ApiClient gets the tokens before the profile request; UserPreferences gets them only
        // once the profile arrives.
        ApiClient.updateTokens(tokens.accessToken, tokens.refreshToken);
        accountApi.fetchCurrentUser(tokens.accessToken, tokens.refreshToken, loginMode, true);
    }

    @Override
    public void onRefreshed(AuthTokens model, String refreshToken, boolean rememberMe) {
        startSession(model);
    }

    @Override
    public void onRegistered(AuthTokens model) {
        startSession(model);
    }

    @Override
    public void onProfileLoaded(User user, String accessToken, String refreshToken, String loggedInVia, boolean rememberMe) {
        // Tokens are stored even when the profile is absent; profile fields only when currentUser
        // is present.
        UserPreferences prefs = prefs();
        prefs.setAccessToken(accessToken);
        prefs.setRefreshToken(refreshToken);
        if (user != null && user.currentUser != null) {
            User.CurrentUser current = user.currentUser;
            // The numeric id is kept as text, e.g. id 42 is stored as "42".
            prefs.setUserId(String.valueOf(current.id));
            prefs.setName(current.name);
            prefs.setEmail(current.email);
            prefs.setMobileNumber(current.mobileNumber);
            prefs.setImageUrl(current.imageUrl);
            prefs.setReferralCode(current.referralCode);
        }
        // parseBoolean gives true only for a case-insensitive "true", so any other text stores
        // false.
        if (user != null && user.activeUser != null) prefs.setActiveUser(Boolean.parseBoolean(user.activeUser));
        prefs.setSkip(false);
        // Logged-in is set after the tokens and profile, and only then is the listener told.
        prefs.setLoggedIn(true);
        if (authListener != null) authListener.onLoginSuccess(user, loggedInVia);
    }

    @Override
    public void onRefreshError(HashMap<String, String> form, ApiError error, String refreshToken) {
        // The expiry screen opens only when the listener is an Activity other than
        // MobileExpiryActivity itself, so that screen never opens itself again, and the raw body
        // holds the quoted key mobile_expired.
        if (authListener instanceof Activity && !(authListener instanceof MobileExpiryActivity)
                && String.valueOf(error.getRawBody()).contains("\"mobile_expired\"")) {
            // The failed login form is passed to the new screen.
            MobileExpiryActivity.launch((Activity) authListener, form);
        }
        // The message still goes to the listener, even after the expiry screen has opened.
        if (authListener != null) authListener.onError(error.getMessage());
    }

    @Override
    public void onRegisterError(ApiError error) {
        // Sign-up failures go to onFormError, which by default reaches onApiError.
        if (authListener != null) authListener.onFormError(error);
    }

    @Override
    public void onProfileError(String error) {
        // Drops the credentials ApiClient was given in startSession; UserPreferences is left as it
        // was.
        ApiClient.setCredentials(null, null);
        if (authListener != null) authListener.onError(error);
    }

    /** Signed out on the server (or it could not be told): the tokens go, the login screen opens. */
    @Override
    public void onSignedOut() {
        ApiClient.setCredentials(null, null);
        // By name: the login screen sits above this class.
        Intent intent = new Intent().setClassName(context, "com.valririo.app.auth.activity.LoginActivity");
        // The context is the application context, so NEW_TASK is needed to start an activity from
        // it; CLEAR_TASK removes the screens behind the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onPasswordResetRequested(Model model) {
        // Reset requests report to resetListener, not authListener.
        if (resetListener != null) resetListener.onResetRequested(model);
    }

    @Override
    public void onPasswordResetRequestError(String error) {
        if (resetListener != null) resetListener.onResetFailed(error);
    }

    @Override
    public void onPasswordReset(Model model) {
        // The reset itself and its errors go to authListener instead.
        if (authListener != null) authListener.onResetSuccess(model);
    }

    @Override
    public void onPasswordResetError(ApiError error) {
        if (authListener != null) authListener.onFormError(error);
    }

    @Override
    public void onOtpResent(Model model) {
        // A resent OTP is reported through onResetResponse.
        if (authListener != null) authListener.onResetResponse(model);
    }

    @Override
    public void onResendOtpError(String error) {
        if (authListener != null) authListener.onError(error);
    }
}
