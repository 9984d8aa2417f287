package com.zennetia.android.sdk.octus.imaging;

/**
 * @param <T> type of the objects produced from this factory.
 */
public interface Factory<T> {

    /**
     * Returns an object of type T. Whether each call gives a fresh one depends on the
     * implementation.
     */
    T create();
}
