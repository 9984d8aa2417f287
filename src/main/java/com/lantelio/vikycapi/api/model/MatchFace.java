/*
 * Defines the request that sends selfie content together with session, user, transaction and
 * option codes, and the response that returns a score as a string.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface MatchFace {

    class Req {
        @SerializedName("api_key") private String apiKey;
        @SerializedName("session_id") private String sessionId;
        @SerializedName("user_id") private String userId;
        @SerializedName("txn_id") private String txnId;
        @SerializedName("option_code") private String optionCode;
        /**
         * The JSON key here is option_sub_code, while Flow reads its value from sub_option_code,
         * so the two keys differ.
         */
        @SerializedName("option_sub_code") private String subOptionCode;
        @SerializedName("selfie_content") private String selfieContent;

        public Req(String apiKey, String sessionId,
                   String userId, String txnId,
                   String optionCode, String subOptionCode,
                   String selfieContent) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
            this.userId = userId;
            this.txnId = txnId;
            this.optionCode = optionCode;
            this.subOptionCode = subOptionCode;
            this.selfieContent = selfieContent;
        }
    }

    class Res {
        /**
         * Kept as a String; any numeric comparison needs a parse first, and an absent score is
         * null.
         */
        private String score;

        public String getScore() {
            return score;
        }
    }
}
