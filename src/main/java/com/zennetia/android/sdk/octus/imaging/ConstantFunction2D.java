/*
 * A two-dimensional function that returns the one stored value for every coordinate; the value is
 * public and can be changed between calls.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ConstantFunction2D extends Function2D2 {
    public float value;
    public ConstantFunction2D(float value) {
        this.value = value;
    }
    @Override
    public float valueAt(int x, int y) {
        return value;
    }
}
