package com.zennetia.android.sdk.octus.imaging;

/**
 * An interleaved image of width by height pixels with numBands values per pixel.
 */
public abstract class FilterBase<T extends FilterBase<T>> extends BandMatrixBase<T> {
    public int numBands;

    public FilterBase() {
    }

    public FilterBase(int width, int height, int numBands) {
        this.width = width;
        this.height = height;
        this.numBands = numBands;
    }
}
