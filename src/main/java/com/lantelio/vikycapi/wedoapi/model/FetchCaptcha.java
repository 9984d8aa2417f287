package com.lantelio.vikycapi.wedoapi.model;

/**
 * The captcha image (Base64) of a Wedo session.
 */
public class FetchCaptcha {

    public static class Req {
        private String uuid;

        public Req(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class Res extends WedoApiRes {
        private String captcha;

        public String getCaptcha() {
            return captcha;
        }
    }
}
