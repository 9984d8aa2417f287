package com.zennetia.android.sdk.octus.imaging;

/**
 * A point with float coordinates.
 */
public class Point2F {
    public float x;
    public float y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
