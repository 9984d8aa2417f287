package com.zennetia.android.sdk.octus.imaging;

/**
 * Something that is given images of type T to work on.
 */
public interface ImageReceiver<T> {
}
