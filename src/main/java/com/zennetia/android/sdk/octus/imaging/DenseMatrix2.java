/*
 * Row-major float matrix: element (row, col) sits at data[row * width + col], with height as the
 * row count and width as the column count. get checks both indices and throws
 * IllegalArgumentException when either is out of range. toString renders the matrix through
 * MatrixPrinter in %11.4E format.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DenseMatrix2 extends BaseModel {

	public DenseMatrix2(int rows, int cols) {
		MatrixChecks.check(rows, cols);

		data = new float[rows * cols];
		this.height = rows;
		this.width = cols;
	}

	public DenseMatrix2() {
	}

	@Override
	public DataFormat getType() {
		return DataFormat.FDRM;
	}

	@Override
	public float get(int row, int col) {

		if (col < 0 || col >= width || row < 0 || row >= height) {
			throw new IllegalArgumentException("Specified element is out of bounds: " + row + " " + col);
		}
		return data[row * width + col];
	}

	@Override
	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		PrintStream ps = new PrintStream(baos);

		MatrixPrinter.print(ps, this, "%11.4E");

		return baos.toString();
	}

}
