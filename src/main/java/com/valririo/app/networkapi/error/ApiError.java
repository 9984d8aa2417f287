package com.valririo.app.networkapi.error;

import org.json.JSONObject;

/**
 * A failed request: its error type (see the constants), the HTTP status when there was a
 * response, the message for the user and the raw error body.
 */
public class ApiError<T> {
    public static final int NETWORK = 1;
    public static final int TIMEOUT = 2;
    public static final int SERVER = 3;
    public static final int UNAUTHORIZED = 4;
    public static final int FORBIDDEN = 5;
    public static final int NOT_FOUND = 6;
    public static final int NULL_RESPONSE = 7;
    /** A 4xx answer whose body says what was wrong (validation errors and the like). */
    public static final int UNPROCESSABLE = 8;

    private final int errorType;
    private final int httpCode;
    private final String message;
    private final String rawBody;
    private Throwable cause;

    public ApiError(int errorType, int httpCode, String message, String rawBody) {
        this.errorType = errorType;
        this.httpCode = httpCode;
        this.message = message;
        this.rawBody = rawBody;
    }

    public static ApiError nullResponse() {
        return new ApiError(NULL_RESPONSE, 0, "Something went wrong. Please try again.", null);
    }

    public static ApiError network(Throwable t) {
        boolean timeout = t instanceof java.net.SocketTimeoutException;
        ApiError error = new ApiError(timeout ? TIMEOUT : NETWORK, 0,
                timeout ? "The request timed out. Please try again." : "No internet connection. Please try again.", null);
        error.cause = t;
        return error;
    }

    /** The failure behind the error: a network error's exception, or the server's refusal. */
    public Throwable getCause() {
        return cause;
    }

    /** The error of an HTTP answer with the given status and body. */
    public static ApiError http(int code, String body) {
        int type;
        if (code == 401) type = UNAUTHORIZED;
        else if (code == 403) type = FORBIDDEN;
        else if (code == 404) type = NOT_FOUND;
        else if (code >= 500) type = SERVER;
        else type = UNPROCESSABLE;
        String message = null;
        try {
            JSONObject json = new JSONObject(body);
            for (String key : new String[]{"message", "error_description", "error", "errors"}) {
                Object value = json.opt(key);
                if (value instanceof String && !((String) value).isEmpty()) {
                    message = (String) value;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        if (message == null) message = type == SERVER ? "Server error. Please try again later." : "Something went wrong. Please try again.";
        ApiError error = new ApiError(type, code, message, body);
        error.cause = new Exception(message); // the server's refusal, as screens read it from the cause
        return error;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getCode() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getRawBody() {
        return rawBody;
    }

    public String getErrorBody() {
        return rawBody;
    }

    /** The form field the error is about ("field", else the first key of "errors"), or null. */
    public String getErrorField() {
        try {
            JSONObject json = new JSONObject(rawBody);
            if (json.optString("field", null) != null) return json.optString("field");
            JSONObject errors = json.optJSONObject("errors");
            return errors != null && errors.keys().hasNext() ? errors.keys().next() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return message;
    }
}
