/*
 * Bodies of the Wedo init call: the request id goes out under the JSON key request_id, and the
 * session uuid and first captcha come back inside the WedoApiRes envelope.
 */
package com.lantelio.vikycapi.wedoapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Opens a Wedo session: a uuid and its first captcha.
 */
public class Init {

    public static class Req {
        @SerializedName("request_id") private String requestId;

        public Req(String requestId) {
            this.requestId = requestId;
        }
    }

    public static class Res extends WedoApiRes {
        private String uuid;
        private String captcha;

        public String getUuid() {
            return uuid;
        }

        public String getCaptcha() {
            return captcha;
        }
    }
}
