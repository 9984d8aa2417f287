package com.zennetia.android.sdk.octus.imaging;

/**
 * A 1D interpolation kernel of a given width (number of taps).
 */
public abstract class KernelBase {
    public final int width;

    public KernelBase(int width) {
        this.width = width;
    }

    public abstract float weight(float x);
}
