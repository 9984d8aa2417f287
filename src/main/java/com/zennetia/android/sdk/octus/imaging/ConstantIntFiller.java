package com.zennetia.android.sdk.octus.imaging;

import java.util.Arrays;

/**
 * Fills every sample with the specified constant int
 */
public class ConstantIntFiller extends AbstractIntProcessor {
    public int fillValue;
    public ConstantIntFiller(int value) {
        fillValue = value;
    }
    @Override
    public void computeFallback(int x, int y, int[] samples) {
        Arrays.fill(samples, fillValue);
    }
}
