package com.lantelio.base.flow.module;

/**
 * A scanner result could not be turned into the data the flow needs.
 */
public class ScannerException extends Exception {

    public ScannerException(String message) {
        super(message);
    }
}
