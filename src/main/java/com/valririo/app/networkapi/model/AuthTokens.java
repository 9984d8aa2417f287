package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token answer of oauth/token and users/register.json.
 */
public class AuthTokens {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
}
