package com.zennetia.android.sdk.octus.imaging;

/**
 * Creates work matrices.
 */
public class SparseScaleSpaceImpl {

    public static DenseMatrix create(int rows, int cols) {
        return new DenseMatrix(rows, cols);
    }
}
