/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ProcessingException extends RuntimeException{

    public ProcessingException(String message) {
        super(message);
    }
}
