package com.lantelio.vikycapi.wedoapi;

/**
 * The Wedo API answered with a non-zero code: that code and its message.
 */
public class WedoApiException extends Exception {
    private final int code;

    public WedoApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
