/*
 * Fills every slot of the given array with one fixed value, ignoring the from and to bounds.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.Arrays;

public class ConstantFunction2 extends VectorFunction {
    public double value;

    public ConstantFunction2(double value) {
        this.value = value;
    }

    @Override
    public void compute(int from, int to, double[] values) {
        Arrays.fill(values, this.value);
    }
}
