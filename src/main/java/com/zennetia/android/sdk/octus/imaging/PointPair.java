package com.zennetia.android.sdk.octus.imaging;

/**
 * A point and the point it maps to.
 */
public class PointPair {
    public Point2D src;
    public Point2D dst;

    public PointPair(Point2D src, Point2D dst) {
        this.src = src;
        this.dst = dst;
    }
}
