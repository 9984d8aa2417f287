/*
 * Wraps the "payload" object of a KYC response. Its five strings are held exactly as received, and
 * a missing "payload" key leaves payload null.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class KYCResponse {
    @SerializedName("payload")
    public Payload payload;

    public static class Payload {
        @SerializedName("api_key")
        public String apiKey;
        @SerializedName("client_code")
        public String clientCode;
        @SerializedName("hash")
        public String hash;
        @SerializedName("purpose")
        public String purpose;
        @SerializedName("request_id")
        public String requestId;
    }
}
