package com.zennetia.android.sdk.octus.imaging;

/**
 * Something that is given images of type T to work on, with a processor for what lies outside
 * them.
 */
public interface ImageReceiver<T> {

    default void setListener(AbstractProcessor<T> listener) {
    }
}
