/*
 * Abstract FilterBase subtype whose subclasses implement processRow, which receives a row, a
 * column and an int array.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class ScanlineFilter<T extends ScanlineFilter<T>> extends FilterBase<T> {
    public ScanlineFilter() {
    }

    public ScanlineFilter(int x, int y, int offset) {
        super(x, y, offset);
    }

    public abstract void processRow(int row, int column, int[] values);
}
