package com.zennetia.android.sdk.octus.imaging;

import java.util.AbstractList;

/**
 * List view of the points of a PointArray.
 */
public class PointList<T> extends AbstractList<T> {
    private final PointArray<T> array;

    public PointList(PointArray<T> array) {
        this.array = array;
    }

    @Override
    public T get(int index) {
        if (index < 0 || index >= array.size) throw new IndexOutOfBoundsException("" + index);
        return array.items[index];
    }

    @Override
    public int size() {
        return array.size;
    }
}
