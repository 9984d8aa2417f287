package com.zennetia.android.sdk.octus.imaging;

/**
 * A view onto a matrix.
 */
public abstract class MatrixView {
}
