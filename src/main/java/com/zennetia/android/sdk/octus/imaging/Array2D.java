package com.zennetia.android.sdk.octus.imaging;

/**
 * A two-dimensional array of values (dense matrix or raster).
 */
public interface Array2D {
}
