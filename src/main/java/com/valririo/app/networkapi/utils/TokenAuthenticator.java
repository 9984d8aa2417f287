/*
 * OkHttp authenticator that renews OAuth tokens when a request is rejected. When OkHttp asks it to
 * authenticate, it makes a blocking call to the refresh-token endpoint and hands the outcome to a
 * TokenCallback given at construction. On success it returns a copy of the failed request with a
 * new Bearer header so OkHttp retries it. Otherwise it returns null, which makes OkHttp deliver
 * the failing response to the caller. The callbacks run on whatever thread OkHttp calls
 * authenticate on.
 */
package com.valririo.app.networkapi.utils;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.AuthApi;
import com.valririo.app.networkapi.model.AuthTokens;

import java.util.HashMap;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {
    /**
     * Receives the refresh, error and logout notifications; it must not be null, because every
     * path through authenticate calls it.
     */
    private TokenCallback callback;

    public interface TokenCallback {
        public void onTokensRefreshed(String accessToken, String refreshToken);

        public void onError(int errorCode, Throwable throwable);

        public void onLogout();
    }

    public TokenAuthenticator(TokenCallback callback) {
        this.callback = callback;
    }

    /**
     * Sync network call to renew access token and set to header
     */
    @Override
    public Request authenticate(Route route, Response response) {
        // Any exception thrown by the refresh call, such as an I/O failure, is reported as error
        // code -1 and ends in a null return.
        try {
            AuthApi tokenService = ApiClient.createApiV2(AuthApi.class);
            HashMap<String, String> authParams = new HashMap<>();
            authParams.put("grant_type", "refresh_token");
            // The refresh token is read from ApiClient.getClientSecret(); if that value is null,
            // the request is sent with only the grant type.
            String refreshToken = ApiClient.getClientSecret();
            if (refreshToken != null) {
                authParams.put("refresh_token", refreshToken);
            }

            /*
             * fetch new access token and refresh token and notify if any error
             */
            retrofit2.Response<AuthTokens> authTokensResponse = tokenService.requestOAuthTokenCall(authParams, "android").execute();
            if (authTokensResponse.isSuccessful()) {
                AuthTokens authTokens = authTokensResponse.body();
                if (authTokens != null) {
                    refreshToken = authTokens.refreshToken;
                    String accessToken = authTokens.accessToken;
                    callback.onTokensRefreshed(accessToken, refreshToken);
                    // Retries the original request with its Authorization header replaced. The
                    // header value is read from ApiClient.getAuthToken(), not taken from the
                    // fields just parsed from the response.
                    return response.request().newBuilder().header("Authorization", "Bearer " + ApiClient.getAuthToken()).build();
                }
            }

            // Reached for any non-2xx response, and also for a 2xx response whose body is null.
            callback.onError(authTokensResponse.code(), new Throwable("RefreshTokenApiException"));

            // A 401 from the refresh endpoint itself means the refresh token was rejected. Every
            // queued and running call on the shared client is cancelled, a second error is
            // reported, and the user is logged out.
            if (authTokensResponse.code() == 401) {
                ApiClient.getClient().dispatcher().cancelAll();
                callback.onError(authTokensResponse.code(), new Throwable("RefreshTokenException"));
                callback.onLogout();
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(-1, e);
        }
        // Returning null tells OkHttp not to retry, so the original unauthorized response reaches
        // the caller.
        return null;
    }
}
