package com.zennetia.android.sdk.octus.imaging;

/**
 * Something that works on an image of type T, with a processor for what lies outside it. The
 * implementations name the image setter setImage, update or setSource, and the processor setter
 * setListener, setParent or setCallback; each name leads to the next of its kind.
 */
public interface Updatable<T> {

    default void setImage(BandMatrixBase image) {
        update(image);
    }

    default void update(BandMatrixBase image) {
        setSource(image);
    }

    default void setSource(BandMatrixBase image) {
        setImage(image);
    }

    default void setListener(AbstractProcessor<T> listener) {
        setParent(listener);
    }

    default void setParent(AbstractProcessor<T> parent) {
        setCallback(parent);
    }

    default void setCallback(AbstractProcessor<T> callback) {
        setListener(callback);
    }
}
