/*
 * Rejects negative row or column counts with an IllegalArgumentException that names both values;
 * zero passes the check.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Argument checks for matrix sizes.
 */
public class MatrixChecks {

    public static void check(int rows, int cols) {
        if (rows < 0 || cols < 0) {
            throw new IllegalArgumentException("Rows and columns must be zero or more: " + rows + " " + cols);
        }
    }
}
