/*
 * Pairs a float array with a size count; both constructors start size equal to the array length,
 * which is zero by default.
 */
package com.zennetia.android.sdk.octus.imaging;

public class FloatArrayHolder {


    public float[] data;
    public int size;

    public FloatArrayHolder() {
        this(0);
    }

    public FloatArrayHolder(int initialLength) {
        data = new float[initialLength];
        size = initialLength;
    }
}
