package com.zennetia.android.sdk.octus.imaging;

/**
 * A dense single-band image stored row by row.
 */
public abstract class DenseMatrixBase<T extends DenseMatrixBase<T>> extends ImageBuffer<T> {
}
