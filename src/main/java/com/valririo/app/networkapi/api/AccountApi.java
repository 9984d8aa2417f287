/*
 * Wraps the account and authentication endpoints of AuthApi and reports each outcome to the single
 * AccountCallbacks listener given to the constructor. Each method builds a call through
 * ApiClient.createApi, or ApiClient.createApiV2 for the token request, enqueues it and maps
 * success and failure onto a matching pair of listener methods. Some failure paths pass the full
 * ApiError and others pass only its message. Values that the request does not need, such as tokens
 * and flags, are captured and handed back with the result so the caller can finish its flow. The
 * listener is read inside every callback, so it must be non-null before any call completes.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.AuthApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.AuthTokens;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.User;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AccountApi {
    /**
     * Receives every success and failure from this class. It is set only in the constructor.
     */
    private AccountCallbacks listener;

    public AccountApi(AccountCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Callback contract for all account operations. Each request method drives exactly one success
     * or one failure method of this interface.
     */
    public interface AccountCallbacks {
        void onRefreshError(HashMap<String, String> form, ApiError error, String refreshToken);
        void onSignedOut();
        void onOtpResent(Model model);
        void onResendOtpError(String error);
        void onRegisterError(ApiError error);
        void onProfileLoaded(User user, String accessToken, String refreshToken, String loggedInVia, boolean rememberMe);
        void onProfileError(String error);
        void onRegistered(AuthTokens model);
        void onRefreshed(AuthTokens model, String refreshToken, boolean rememberMe);
        void onPasswordResetRequested(Model model);
        void onPasswordResetRequestError(String error);
        void onPasswordReset(Model model);
        void onPasswordResetError(ApiError error);


    }

    /**
     * A non-null json is serialized and sent through signOut together with the token. A null json
     * switches to signOutDevice, which sends only the token.
     */
    public void signOut(JSONObject json, String token) {
        ApiCall<ResponseBody> logOut;
        if (json != null) {
            // Sends the JSON text as a UTF-8 body with a JSON media type, using OkHttp's
            // RequestBody.create(MediaType, String) overload.
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    json.toString());
            logOut = ApiClient.createApi(AuthApi.class).signOut(requestBody, token);
        } else {
            logOut = ApiClient.createApi(AuthApi.class).signOutDevice(token);
        }

        // Success and failure both end in onSignedOut, so the caller gets no error detail from
        // sign-out.
        logOut.enqueue(new ApiCallback<ResponseBody>(){

                            @Override
                            public void onSuccess(ResponseBody value) {
                                listener.onSignedOut();
                            }

                            @Override
                            public void onFailure(ApiError error) {
                                listener.onSignedOut();
                            }
        });
    }

    /**
     * Sends login through resendOtp. Success hands the Model to onOtpResent, and failure passes
     * only the error message to onResendOtpError.
     */
    public void resendOtp(String login) {
        ApiClient.createApi(AuthApi.class).resendOtp(login).enqueue(new ApiCallback<Model>(){

            @Override
            public void onSuccess(Model model) {
                listener.onOtpResent(model);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onResendOtpError(error.getMessage());
            }
        });
    }

    /**
     * The map is forwarded unchanged as the registration form. On success the returned AuthTokens
     * go to onRegistered.
     */
    public void registerUser(HashMap<String,String> map) {
        // The platform tag "android" is sent with the form. The full ApiError, not just its
        // message, reaches onRegisterError.
        ApiCall<AuthTokens> registerUser = ApiClient.createApi(AuthApi.class).registerUser(map, "android");
        registerUser.enqueue(new ApiCallback<AuthTokens>() {
            @Override
            public void onSuccess(AuthTokens model) {
                listener.onRegistered(model);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onRegisterError(error);
            }
        });
    }

    /**
     * Only getCurrentUser() goes over the network. The four arguments are captured and returned
     * untouched with the loaded User through onProfileLoaded, so the caller can complete sign-in
     * with the tokens it already holds. On failure they are dropped and only the error message
     * reaches onProfileError.
     */
    public void fetchCurrentUser(final String accessToken, final String refreshToken, final String loggedInVia, final boolean rememberMe) {
        ApiCall<User> apiCall = ApiClient.createApi(AuthApi.class).getCurrentUser();
        apiCall.enqueue(new ApiCallback<User>() {
            @Override
            public void onSuccess(User model) {
                listener.onProfileLoaded(model, accessToken, refreshToken, loggedInVia, rememberMe);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onProfileError(error.getMessage());
            }
        });
    }

    /**
     * This is the one method here that builds its service with createApiV2. The form goes out with
     * the "android" tag. On success the new AuthTokens come back with the caller's refreshToken
     * and rememberMe. On failure the original form and refreshToken are returned with the
     * ApiError, so the caller still has everything it needs to retry.
     */
    public void requestOAuthToken(HashMap<String, String> form, final String refreshToken,
                               final boolean rememberMe) {
        ApiCall<AuthTokens> user = ApiClient.createApiV2(AuthApi.class).requestOAuthToken(form, "android");
        user.enqueue(new ApiCallback<AuthTokens>() {
            @Override
            public void onSuccess(AuthTokens model) {
                listener.onRefreshed(model, refreshToken, rememberMe);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onRefreshError(form, error, refreshToken);
            }
        });
    }

    /**
     * Sends login and recaptchaToken through forgotPassword. Only the error message reaches
     * onPasswordResetRequestError.
     */
    public void requestPasswordReset(String login, String recaptchaToken) {
         ApiClient.createApi(AuthApi.class).forgotPassword(login,
         recaptchaToken).enqueue(new ApiCallback<Model>(){
             @Override
             public void onSuccess(Model model) {
                 listener.onPasswordResetRequested(model);
             }

             @Override
             public void onFailure(ApiError error) {
                 listener.onPasswordResetRequestError(error.getMessage());
             }
         });
    }

    /**
     * Sends map through resetPassword. The full ApiError reaches onPasswordResetError.
     */
    public void resetPassword(HashMap<String, String> map) {
        ApiClient.createApi(AuthApi.class).resetPassword(map).enqueue(new ApiCallback<Model>(){
            @Override
            public void onSuccess(Model model) {
                listener.onPasswordReset(model);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onPasswordResetError(error);
            }
        });
    }


}
