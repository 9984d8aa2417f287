/*
 * Defines a single-method callback that hands one boolean result back to its caller.
 */
package com.valririo.app.campaign;

public interface BoolCallback {
    void onResult(boolean flag);
}
