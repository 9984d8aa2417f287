/*
 * Empty final class with a public no-argument constructor and no state.
 */
package com.valririo.app.myvoucher.activity;

public final class ActivityHolder {
    public ActivityHolder() {

    }
}
