package com.zennetia.android.sdk.octus.imaging;

/**
 * A value for every integer coordinate (x, y), inside or outside an image.
 */
public abstract class Function2D {

    public abstract double sample(int x, int y);
}
