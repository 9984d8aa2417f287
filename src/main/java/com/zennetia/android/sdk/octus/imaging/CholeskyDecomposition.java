package com.zennetia.android.sdk.octus.imaging;

/**
 * The bidiagonal reduction SvdSolver picks for wide inputs when auto scaling; it reduces the
 * matrix the same way as BidiagonalDecomposition.
 */
public class CholeskyDecomposition extends BidiagonalDecomposition {
}
