package com.zennetia.android.sdk.octus.imaging;

/**
 * A 1D interpolation kernel over size taps, radius taps on each side of the sample.
 */
public abstract class KernelBase {
    public final int size;

    public KernelBase(int size) {
        this.size = size;
    }

    public int radius() {
        return size / 2;
    }

    public int getSupport() {
        return radius();
    }

    public abstract float weight(float x);
}
