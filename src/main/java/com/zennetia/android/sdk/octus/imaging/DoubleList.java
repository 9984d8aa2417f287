package com.zennetia.android.sdk.octus.imaging;

/**
 * A growable array of doubles; the owner grows data itself.
 */
public class DoubleList {
    public double[] data = new double[0];
}
