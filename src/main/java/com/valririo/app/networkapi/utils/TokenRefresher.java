package com.valririo.app.networkapi.utils;

/**
 * ApiClient's token refresh: the TokenAuthenticator on its OkHttp client, reporting to the
 * Application's Callback.
 */
public class TokenRefresher extends TokenAuthenticator {

    public interface Callback extends TokenAuthenticator.TokenCallback {
    }

    public TokenRefresher(Callback callback) {
        super(callback);
    }
}
