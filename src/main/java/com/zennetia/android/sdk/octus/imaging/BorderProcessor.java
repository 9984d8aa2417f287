package com.zennetia.android.sdk.octus.imaging;

/**
 * The value of a float image at any coordinate, also outside it.
 */
public abstract class BorderProcessor extends AbstractProcessor<FloatImage> {

    public abstract float valueAt(int x, int y);
}
