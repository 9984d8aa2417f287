package com.zennetia.android.sdk.octus.imaging;

/**
 * Unchecked error carrying a message.
 */
public class OctusException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; it carries no cause.
     */
    public OctusException(String message) {
        super(message);
    }
}
