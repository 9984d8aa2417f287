/*
 * Fixed 3x3 float matrix stored as nine fields. Matrix2 reaches it through row and column lookup,
 * and it reports an unspecified data format.
 */
package com.zennetia.android.sdk.octus.imaging;

public class Matrix3x3 implements Matrix2 {
    public float m00, m01, m02;    // - first row
    public float m10, m11, m12;    // - second row
    public float m20, m21, m22;    // - third row

    @Override
    public DataFormat getType() {
        return DataFormat.UNSPECIFIED;
    }

    public float getCell(int row, int col) {
        // A column outside 0..2 falls through from its row's inner switch into the following rows'
        // switches, which miss as well, so it reaches the exception. For example, getCell(0, 3)
        // throws, as does getCell(3, 0).
        switch (row) {
            case 0:
                switch (col) {
                    case 0:
                        return m00;
                    case 1:
                        return m01;
                    case 2:
                        return m02;
                }
            case 1:
                switch (col) {
                    case 0:
                        return m10;
                    case 1:
                        return m11;
                    case 2:
                        return m12;
                }
            case 2:
                switch (col) {
                    case 0:
                        return m20;
                    case 1:
                        return m21;
                    case 2:
                        return m22;
                }
        }
        throw new IllegalArgumentException("Row and/or column out of range. " + row + " " + col);
    }

    @Override
    public int getRows() {
        return 3;
    }

    /**
     * Delegates to getCell, so the same bounds rule and exception apply.
     */
    @Override
    public float get(int row, int col) {
        return getCell(row, col);
    }

    @Override
    public int getColumns() {
        return 3;
    }
}
