package com.zennetia.android.sdk.octus.imaging;

/**
 * The value of an image at any coordinate, also outside it.
 */
public interface ImageBorder {

    float get(int x, int y);
}
