package com.lantelio.vikycapi.wedoapi.model;

/**
 * Sends the Aadhaar number with the captcha text; UIDAI then sends an OTP.
 */
public class EnterAadhaar {

    public static class Req {
        private String uuid;
        private String aadhaar;
        private String captcha;

        public Req(String uuid, String aadhaar, String captcha) {
            this.uuid = uuid;
            this.aadhaar = aadhaar;
            this.captcha = captcha;
        }
    }

    public static class Res {
        private String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
