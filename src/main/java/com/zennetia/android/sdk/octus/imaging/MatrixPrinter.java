/*
 * Prints a header with the type and size, then one line per row, with each value formatted by
 * format and followed by a space.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.io.PrintStream;

/**
 * Prints a matrix row by row with a printf format.
 */
public class MatrixPrinter {

    public static void print(PrintStream out, Matrix2 matrix, String format) {
        out.println("Type = " + matrix.getType() + " , rows = " + matrix.getRows() + " , cols = " + matrix.getColumns());
        for (int r = 0; r < matrix.getRows(); r++) {
            for (int c = 0; c < matrix.getColumns(); c++) {
                // The float value is boxed for printf, so format needs a floating-point conversion
                // such as %.3f; %d would fail.
                out.printf(format + " ", matrix.get(r, c));
            }
            out.println();
        }
    }
}
