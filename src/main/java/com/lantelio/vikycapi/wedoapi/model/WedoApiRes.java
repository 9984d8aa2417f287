package com.lantelio.vikycapi.wedoapi.model;

/**
 * The envelope of the bare Wedo answers: code 0 is success.
 */
public class WedoApiRes {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
