/*
 * Default methods act as aliases: parameters returns getSingularValues, apply casts getV's result
 * to T, and size returns getRank.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface ValueTransform<T extends Matrix3> extends Operation
{
    default double[] parameters() { return getSingularValues(); }
    
    default T apply(final T input, final boolean overwrite) { return (T) getV(input, overwrite); }
    
    default int size() { return getRank(); }
}
