/*
 * Defines the request and response for fetching an offline Aadhaar XML file by user id and request
 * id. The response's doc_content, password and doc_format keys match the ones
 * ProcessKycDocument.Req sends.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

public interface OfflineAadhaarXMLFile {

    class Req {
        @SerializedName("user_id") private String userId;
        @SerializedName("api_key") private String apiKey;
        @SerializedName("request_id") private String request_id;
        private String hash;

        public Req(String userId, String hash, String apiKey, String request_id) {
            this.userId = userId;
            this.hash = hash;
            this.apiKey = apiKey;
            this.request_id = request_id;
        }
    }

    class Res {
        @SerializedName("doc_content") private String docContent;
        private String password;
        private String doc_format;
    }

}
