/*
 * Defines the request that submits a KYC document's content with its code, format, name, password
 * and contact values, tied to a session, user and transaction. It has no getters, so its fields
 * are read only when Gson serializes it.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface ProcessKycDocument {

    class Req {
        @SerializedName("api_key") private String apiKey;
        @SerializedName("session_id") private String sessionId;
        @SerializedName("user_id") private String userId;
        @SerializedName("txn_id") private String txnId;
        @SerializedName("doc_code") private String docCode;
        @SerializedName("doc_content") private String docContent;
        /**
         * Never set through the constructor and has no setter, so every request carries consent
         * 'Y'. Gson writes a char as a one-character JSON string.
         */
        private char consent = 'Y';
        private String password;
        @SerializedName("doc_format") private String docFormat;
        @SerializedName("doc_name") private String docName;
        @SerializedName("mobile_value") private String mobileValue;
        @SerializedName("email_value") private String emailValue;

        /**
         * Eleven String parameters in a fixed order, and the compiler cannot catch a swap such as
         * docFormat with docName, so callers must match the order exactly. Null for password,
         * mobileValue or emailValue is stored as given.
         */
        public Req(String apiKey, String sessionId,
                   String userId, String txnId,
                   String docCode, String docContent,
                   String password, String docFormat,
                   String docName,
                   String mobileValue, String emailValue ) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.docCode = docCode;
            this.docContent = docContent;
            this.password = password;
            this.docFormat = docFormat;
            this.docName = docName;
            this.mobileValue = mobileValue;
            this.emailValue = emailValue;
        }
    }

}
