package com.lantelio.vikycapi.wedoapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sends the UIDAI OTP; the answer holds the share code and the offline e-KYC XML.
 */
public class EnterOtp {

    public static class Req {
        private String uuid;
        private String otp;

        public Req(String uuid, String otp) {
            this.uuid = uuid;
            this.otp = otp;
        }
    }

    public static class Res {
        @SerializedName("share_code") private String shareCode;
        @SerializedName("doc_content") private String docContent;

        public String getShareCode() {
            return shareCode;
        }

        public String getDocContent() {
            return docContent;
        }
    }
}
