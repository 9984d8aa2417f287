package com.lantelio.base.flow;

/**
 * A flow names a module that no module factory of this app provides.
 */
public class ModuleNotAvailableException extends Exception {

    public ModuleNotAvailableException(String message) {
        super(message);
    }
}
