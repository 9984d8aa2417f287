package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.function.Supplier;

/**
 * A growable array of points made by a factory. items and data are the same array; list is a
 * List view of the first size points.
 */
public class PointArray<T> implements Serializable {
    public T[] items;
    public T[] data;
    public int size;
    public final PointList<T> list = new PointList<>(this);
    private final Supplier<T> factory;

    public PointArray(int capacity, Supplier<T> factory) {
        this.factory = factory;
        T first = factory.get();
        items = (T[]) Array.newInstance(first.getClass(), Math.max(capacity, 1));
        items[0] = first;
        for (int i = 1; i < items.length; i++) items[i] = factory.get();
        data = items;
    }

    public void ensureCapacity(int capacity) {
        if (items.length >= capacity) return;
        T[] grown = (T[]) Array.newInstance(items.getClass().getComponentType(), capacity);
        System.arraycopy(items, 0, grown, 0, items.length);
        for (int i = items.length; i < capacity; i++) grown[i] = factory.get();
        items = grown;
        data = grown;
    }
}
