/*
 * Defines the request that records a consent message for a user's session and transaction, marked
 * as either KYC or WEDO consent.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface StoreConsent {

    /**
     * Unlike the other request types in this package, this one carries no api_key.
     */
    class Req {
        @SerializedName("session_id") private String sessionId;
        @SerializedName("user_id") private String userId;
        @SerializedName("txn_id") private String txnId;
        @SerializedName("consent_message") private String consentMessage;
        @SerializedName("consent_for") private ConsentFor consentFor;

        public Req(String sessionId,
                   String userId, String txnId,
                   String consentMessage, ConsentFor consentFor) {
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.consentMessage = consentMessage;
            this.consentFor = consentFor;
        }
    }

    /**
     * Gson writes the constant's name, so the JSON value is exactly "KYC" or "WEDO".
     */
    enum ConsentFor { KYC, WEDO }

}
