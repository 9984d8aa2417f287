/*
 * Sparse float matrix that stores only its listed entries: coordinates holds an (x, y) pair per
 * entry and values the matching float, with count entries in use. get checks the bounds and then
 * finds the entry by a linear scan, so each read costs time in proportion to count, and absent
 * cells read as 0.
 */
package com.zennetia.android.sdk.octus.imaging;

public class SparseMatrix3 implements Matrix2, MatrixAccess
{
    public IntList coordinates;
    public FloatArrayHolder values;
    public int height;
    public int width;
    /**
     * Only the first count pairs and values are searched, whatever the arrays' capacity.
     */
    public int count;
    
    public SparseMatrix3() {
        this.coordinates = new IntList();
        this.values = new FloatArrayHolder();
    }
    
    // Coordinates are stored as consecutive (x, y) pairs; returns the entry index or -1
    public int indexOf(final int x, final int y) {
        for (int i = 0; i < this.count * 2; i += 2) {
            final int storedX = this.coordinates.values[i];
            final int storedY = this.coordinates.values[i + 1];
            if (storedX == x && storedY == y) {
                // The pair index divided by 2 is the entry number; a pair at i=4 is entry 2, read
                // from values.data[2].
                return i / 2;
            }
        }
        return -1;
    }
    
    public float lookup(final int x, final int y) {
        final int index = this.indexOf(x, y);
        if (index < 0) {
            return 0.0f;
        }
        return this.values.data[index];
    }
    
    @Override
    public int getCount() {
        return this.count;
    }
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    @Override
    public DataFormat getFormat() {
        return DataFormat.FTRIPLET;
    }
    
    @Override
    public float get(final int x, final int y) {
        // The bounds are checked here because lookup itself accepts any coordinates.
        if (x < 0 || x >= this.width || y < 0 || y >= this.height) {
            throw new IllegalArgumentException("Outside of matrix bounds");
        }
        return this.lookup(x, y);
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
}
