/*
 * Int array with a size field that starts equal to the capacity, not at zero.
 */
package com.zennetia.android.sdk.octus.imaging;

public class IntList {
    public int[] values;
    public int size;

    public IntList(int capacity) {
        values = new int[capacity];
        size = capacity;
    }

    public IntList() {
        this(0);
    }
}
