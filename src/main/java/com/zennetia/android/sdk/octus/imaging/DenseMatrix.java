/*
 * A dense double matrix stored row by row, with element (r, c) at data[r * numCols + c]. reshape
 * only ever grows the array, so data can be longer than numRows * numCols. zero, setTo and length
 * work on that used prefix.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.Arrays;

/**
 * Dense row-major double matrix of numRows by numCols. data may be longer than needed.
 */
public class DenseMatrix implements Matrix3, Array2D {
    public double[] data;
    public int numRows;
    public int numCols;

    public DenseMatrix(int rows, int cols) {
        data = new double[rows * cols];
        numRows = rows;
        numCols = cols;
    }

    /**
     * An empty matrix with room for length elements.
     */
    public DenseMatrix(int length) {
        // numRows and numCols stay 0 until reshape is called.
        data = new double[length];
    }

    public DenseMatrix(int rows, int cols, boolean rowMajor, double... values) {
        this(rows, cols);
        if (rowMajor) {
            System.arraycopy(values, 0, data, 0, rows * cols);
        } else {
            // Column-major input is transposed into row order: for 2 rows by 3 columns, row 0
            // becomes values[0], values[2], values[4].
            for (int r = 0; r < rows; r++)
                for (int c = 0; c < cols; c++)
                    data[r * cols + c] = values[c * rows + r];
        }
    }

    public void reshape(int rows, int cols, boolean keepData) {
        // The array is only replaced when too small; with keepData the old contents are copied to
        // the front, not rearranged for the new shape.
        if (data.length < rows * cols) {
            double[] d = new double[rows * cols];
            if (keepData) System.arraycopy(data, 0, d, 0, data.length);
            data = d;
        }
        numRows = rows;
        numCols = cols;
    }

    public void resize(int rows, int cols, boolean keepData) {
        reshape(rows, cols, keepData);
    }

    public void zero() {
        // Clears only the used prefix; any extra capacity is left as is.
        Arrays.fill(data, 0, numRows * numCols, 0);
    }

    public double get(int row, int col) {
        if (row < 0 || row >= numRows || col < 0 || col >= numCols)
            throw new IllegalArgumentException("Specified element is out of bounds: " + row + " " + col);
        return data[row * numCols + col];
    }

    /**
     * No bounds check: a column past numCols reads from the next row, and only indexes outside
     * data throw ArrayIndexOutOfBoundsException.
     */
    public double unsafeGet(int row, int col) {
        return data[row * numCols + col];
    }

    public void set(int row, int col, double value) {
        if (row < 0 || row >= numRows || col < 0 || col >= numCols)
            throw new IllegalArgumentException("Specified element is out of bounds: " + row + " " + col);
        data[row * numCols + col] = value;
    }

    public int length() {
        return numRows * numCols;
    }

    public double[] getData() {
        return data;
    }

    public void setTo(DenseMatrix other) {
        reshape(other.numRows, other.numCols, false);
        // Copies only other's used prefix, after reshape has made data large enough.
        System.arraycopy(other.data, 0, data, 0, other.length());
    }

    public void setFrom(DenseMatrix other) {
        setTo(other);
    }

    @Override
    public int getWidth() {
        return numCols;
    }

    @Override
    public int getHeight() {
        return numRows;
    }

    @Override
    public DataFormat getFormat() {
        return DataFormat.DDRM;
    }
}
