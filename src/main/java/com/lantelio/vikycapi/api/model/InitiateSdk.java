/*
 * Defines the request and response of the call that starts a session. Req is built once with
 * identifiers, a redirect URL, a purpose and a hash. It can then take any number of key/value
 * metadata entries through addMetadataParam before Gson serializes it. Res returns client
 * branding, consent texts, license keys, timing strings, the session id and user id. It also
 * returns a nested ClientConfig parsed from sdk_config_json, which holds the Flow and
 * FlowHierarchy data.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public interface InitiateSdk {

    class Req {
        @SerializedName("api_key") private String apiKey;
        @SerializedName("request_id") private String requestId;
        @SerializedName("redirect_url") private String redirectUrl;
        private String purpose;
        private String hash;
        @SerializedName("customer_id") private String customerId;
        @SerializedName("lead_id") private String lead_id;
        /**
         * Serialized as a JSON array of objects with key and value fields, in the order they were
         * added. The constructor starts it as an empty list, so a request with no metadata sends
         * [] rather than leaving it out.
         */
        private List<MetaPair> metadata;

        /**
         * Seven String parameters; requestId, redirectUrl and purpose sit next to each other, so a
         * swap among them compiles unnoticed.
         */
        public Req(String apiKey, String requestId, String redirectUrl, String purpose, String hash, String customerId, String lead_id) {
            this.apiKey = apiKey;
            this.requestId = requestId;
            this.redirectUrl = redirectUrl;
            this.purpose = purpose;
            this.hash = hash;
            this.customerId = customerId;
            this.metadata = new ArrayList<>();
            this.customerId = customerId;
            this.lead_id = lead_id;
        }
        /**
         * Appends without checking for an existing key, so calling it twice with the same key
         * sends both pairs. Null keys or values are stored as given.
         */
        public void addMetadataParam(String key, String value) {
            metadata.add(new MetaPair(key, value));
        }
    }

    class Res {
        @SerializedName("client_name") private String clientName;
        @SerializedName("client_logo") private String clientLogo;
        /**
         * Like the session times and uidai_otp_timeout, this is kept as a String; nothing here
         * parses it, so timing logic needs the caller to convert it.
         */
        @SerializedName("otp_timeout") private String otpTimeout;
        @SerializedName("frs_license_key") private String frsLicenseKey;
        @SerializedName("frs_scan_license_key") private String frsScanLicenseKey;
        @SerializedName("frs_face_license_key") private String frsFaceLicenseKey;
        @SerializedName("consent_msg") private String consentMsg;
        @SerializedName("wedo_consent_msg") private String wedoConsentMsg;
        /**
         * Gson parses this key straight into a ClientConfig object graph, unlike
         * FetchKycInfo.Res.kycInfo, which stays text.
         */
        @SerializedName("sdk_config_json") private ClientConfig clientConfig;
        @SerializedName("user_id") private String userId;
        @SerializedName("show_logo") private String showLogo;
        @SerializedName("service_code") private String serviceCode;
        @SerializedName("terms_and_conditions") private String termsAndConditions;
        @SerializedName("session_id") private String sessionId;
        @SerializedName("session_end_time") private String sessionEndTime;
        @SerializedName("session_start_time") private String sessionStartTime;
        @SerializedName("uidai_otp_timeout") private String uidaiOtpTimeout;

        public ClientConfig getClientConfig() {
            return clientConfig;
        }

        public String getClientLogo() {
            return clientLogo;
        }

        public String getClientName() {
            return clientName;
        }

        public String getConsentMsg() {
            return consentMsg;
        }

        public String getFrsFaceLicenseKey() {
            return frsFaceLicenseKey;
        }

        public String getFrsLicenseKey() {
            return frsLicenseKey;
        }

        public String getFrsScanLicenseKey() {
            return frsScanLicenseKey;
        }

        public String getOtpTimeout() {
            return otpTimeout;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSessionEndTime() {
            return sessionEndTime;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getSessionStartTime() {
            return sessionStartTime;
        }

        public String getShowLogo() {
            return showLogo;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        public String getUidaiOtpTimeout() {
            return uidaiOtpTimeout;
        }

        public String getUserId() {
            return userId;
        }

        public String getWedoConsentMsg() {
            return wedoConsentMsg;
        }
    }

    /**
     * Constructor and fields are package-private, so code outside this package can create a pair
     * only through addMetadataParam. Gson still reads the fields by reflection when serializing
     * Req.
     */
    class MetaPair {
        String key;
        String value;
        MetaPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

}
