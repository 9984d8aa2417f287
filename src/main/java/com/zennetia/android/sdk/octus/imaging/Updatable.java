package com.zennetia.android.sdk.octus.imaging;

/**
 * Something that works on an image of type T, with a processor for what lies outside it. The
 * implementations name the processor setter setListener or setParent; each leads to the other.
 */
public interface Updatable<T> {

    void setImage(BandMatrixBase image);

    default void setListener(AbstractProcessor<T> listener) {
        setParent(listener);
    }

    default void setParent(AbstractProcessor<T> parent) {
        setListener(parent);
    }
}
