/*
 * Defines the request that updates a transaction's status, identified by session id, user id,
 * transaction id, api key and lead id.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface UpdateTransactionStatus {

    class Req {
        @SerializedName("session_id") private String sessionId;
        @SerializedName("user_id") private String userId;
        @SerializedName("txn_id") private String txnId;
        @SerializedName("api_key") private String apiKey;
        @SerializedName("lead_id") private String leadId;
        /**
         * apiKey comes fourth here, after the three ids, not first as in most other request
         * constructors. All five parameters are Strings, so a misplaced argument still compiles.
         */
        public Req(String sessionId,
                   String userId, String txnId, String apiKey,String leadId) {
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.apiKey = apiKey;
            this.leadId = leadId;
        }
    }
}
