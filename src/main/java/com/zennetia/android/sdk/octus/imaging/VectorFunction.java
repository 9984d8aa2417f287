package com.zennetia.android.sdk.octus.imaging;

/**
 * Fills values for the range from..to.
 */
public abstract class VectorFunction {

    public abstract void compute(int from, int to, double[] values);
}
