/*
 * Declares one no-argument hook, onAction, that an implementer supplies.
 */
package com.valririo.app.dotd;

public interface DotdCallback {

    public void onAction();
}
