/*
 * Defines the request body that sends a user id type and value together with an OTP value for a
 * session; it has no getters, so its fields are read only by serialization.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface IdentifyAndAuthenticateUser {

    class Req {
        @SerializedName("api_key") private String apiKey;
        @SerializedName("session_id") private String sessionId;
        @SerializedName("user_id_type") private String userIdType;
        @SerializedName("user_id_value") private String userIdValue;
        @SerializedName("otp_value") private String otpValue;

        /**
         * Five String parameters in a fixed order; swapping userIdType and userIdValue, or any
         * other pair, still compiles.
         */
        public Req(String apiKey, String sessionId, String userIdType, String userIdValue, String otpValue) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
            this.userIdType = userIdType;
            this.userIdValue = userIdValue;
            this.otpValue = otpValue;
        }
    }

}
