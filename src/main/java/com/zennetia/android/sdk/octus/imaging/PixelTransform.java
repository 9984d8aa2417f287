package com.zennetia.android.sdk.octus.imaging;

/**
 * Maps an output pixel to the point of the input image it is sampled from.
 */
public abstract class PixelTransform implements ProjectionTarget<FormattedPoint> {

    public abstract void compute(int x, int y, Point2F out);
}
