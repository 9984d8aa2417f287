package com.zennetia.android.sdk.octus.imaging;

/**
 * A single-band image stored row by row; stride is the distance between rows.
 */
public abstract class ImageBuffer<T extends ImageBuffer<T>> extends BandMatrixBase<T> {
    public int stride;
}
