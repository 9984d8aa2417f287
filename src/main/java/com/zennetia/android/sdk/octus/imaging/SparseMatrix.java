/*
 * A sparse matrix stored as a coordinate list. Entry i has its value at values[i] and its row and
 * column at keys[2i] and keys[2i+1]. Lookups scan every entry linearly, absent cells read as 0,
 * and writing an existing cell overwrites it. get and set check bounds against rows and columns,
 * but putValue and getValue do not. Writing 0 still stores an explicit entry.
 */
package com.zennetia.android.sdk.octus.imaging;

public class SparseMatrix implements MatrixBase, MatrixAccess {
    public int entryCount;
    public DoubleList values = new DoubleList();
    public IntList keys = new IntList();
    public int rows;
    public int columns;
    @Override
    public int getRows() {
        return rows;
    }
    @Override
    public int getColumns() {
        return columns;
    }
    @Override
    public DataFormat getStorageType() {
        return DataFormat.DTRIPLET;
    }
    public void putValue(int row, int column, double value) {
        int index = indexOf(row, column);
        if(index < 0) {
            int size = entryCount;
            // When full, the value array grows to twice its length plus 10 (0 becomes 10, 10
            // becomes 30), and the key array grows by twice that amount so it keeps two slots per
            // value.
            if(size == values.data.length) {
                int newSize = size + 10;
                double[] newDoubles = new double[values.data.length + newSize];
                System.arraycopy(values.data, 0, newDoubles, 0, values.data.length);
                values.data = newDoubles;
                int[] newInts = new int[keys.values.length + newSize * 2];
                System.arraycopy(keys.values, 0, newInts, 0, keys.values.length);
                keys.values = newInts;
            }
            values.data[entryCount] = value;
            int x = entryCount*2;
            keys.values[x] = row;
            keys.values[x + 1] = column;
            entryCount++;
        } else {
            values.data[index] = value;
        }
    }
    /**
     * Returns the entry position, not the key-array offset, so the key pair offset i is halved.
     */
    public int indexOf(int r, int c) {
        int length = entryCount * 2;
        int rx = 0;
        for(int i=0;i<length;i+=2) {
            rx = keys.values[i];
            int cx = keys.values[i+1];
            if(rx==r && cx==c) {
                return (i)/2;
            }
        }
        return -1;
    }
    public double getValue(int row, int column) {
        int index = indexOf(row, column);
        if(index < 0) {
            return 0;
        }
        return values.data[index];
    }
    @Override
    public int getEntryCount() {
        return entryCount;
    }
    @Override
    public double get(int row, int column) {
        if(row < 0 || row >= rows || column < 0 || column >= columns) {
            throw new IllegalArgumentException("Outside of matrix bounds");
        }
        return getValue(row, column);
    }
    @Override
    public void set(int row, int column, double value) {
        if(row < 0 || row >= rows || column < 0 || column >= columns) {
            throw new IllegalArgumentException("Outside of matrix bounds");
        }
        putValue(row, column, value);
    }
}
