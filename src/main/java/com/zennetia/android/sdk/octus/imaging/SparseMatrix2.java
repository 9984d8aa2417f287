/*
 * Stores a sparse float matrix in compressed columns. For column c, slots rowPointers[c] up to
 * rowPointers[c+1] hold the row numbers, in colIndices, and the values of that column's stored
 * elements.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * <p>Compressed Column Storage data structure
 * Compressed sparse matrix storage.</p>
 *
 */
public class SparseMatrix2 implements Matrix2, MatrixAccess {
	
	public float[] values;
	public int[] colIndices;
	public int[] rowPointers;
	
	public int rowCount;
	public int columnCount;
	public int nonZeroCount;

	@Override
	public int columns() {
		return columnCount;
	}

	@Override
	public int rows() {
		return rowCount;
	}

	@Override
	public int nonZeroCount() {
		return nonZeroCount;
	}

	@Override
	public float get(int r, int col) {
		if (r >= 0 
			&& r < rowCount 
			&& col >= 0 
			&& col < columnCount) {
			int idx = findIndex(r, col);
			if (idx >= 0) return values[idx];
			return 0;
		}
		throw new IllegalArgumentException("Outside of matrix bounds");
	}


	@Override
	public DataFormat format() {
		return DataFormat.FSCC;
	}
	
	/**
	 * Scans the column's slots one by one and returns the matching slot, or -1. For example, with
	 * rowPointers {0,2,3} and colIndices {1,4,0}, column 0 holds rows 1 and 4.
	 */
	public int findIndex(int r, int colIdx) {
		int s = rowPointers[colIdx];
		int e = rowPointers[colIdx + 1];
		while (s < e) {
			if (colIndices[s] == r) {
				return s;
			}
			s += 1;
		}
		return -1;
	}
}
