/*
 * Adds no members of its own; it only binds BandMatrixBase's type parameter to the subclass.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class BaseDescriptor<T extends BaseDescriptor<T>> extends BandMatrixBase<T> {
}
