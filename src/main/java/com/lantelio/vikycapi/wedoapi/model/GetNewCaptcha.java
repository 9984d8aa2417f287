package com.lantelio.vikycapi.wedoapi.model;

/**
 * A fresh captcha image (Base64) for a Wedo session.
 */
public class GetNewCaptcha {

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
