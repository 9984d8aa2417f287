/*
 * An abstract serializable holder of an element Class, a generic items array, and a separate size
 * count.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

public abstract class TypedArray2<T> implements Serializable
{
    public final Class<T> type;
    public T[] items;
    public int size;

    public TypedArray2(final Class<T> type)
    {
        this.type = type;
    }
}
