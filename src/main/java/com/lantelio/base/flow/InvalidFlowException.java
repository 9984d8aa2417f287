package com.lantelio.base.flow;

/**
 * The client's flow config can't be run as given.
 */
public class InvalidFlowException extends Exception {

    public InvalidFlowException(String message) {
        super(message);
    }
}
