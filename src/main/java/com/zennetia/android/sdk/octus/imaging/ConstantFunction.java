/*
 * A two-dimensional function that returns the same stored value at every sampled coordinate.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ConstantFunction extends Function2D
{
    public double value;

    public ConstantFunction(double val)
    {
        value = val;
    }

    @Override
    public double sample(int x, int y)
    {
        return value;
    }
}
