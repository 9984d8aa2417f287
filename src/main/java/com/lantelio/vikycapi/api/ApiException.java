package com.lantelio.vikycapi.api;

/**
 * The backend answered with status FAIL: its code and message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
