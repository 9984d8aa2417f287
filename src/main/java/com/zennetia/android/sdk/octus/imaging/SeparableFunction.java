/*
 * Samples a FloatImage through two one-dimensional mappings, one per axis, both instances of the
 * same Function1D class. setInput must run before valueAt so that each mapping knows its axis
 * length.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.lang.reflect.InvocationTargetException;

public class SeparableFunction extends Function2D2 {
    public Function1D secondFunction, firstFunction;
    /**
     * The class must have a public no-argument constructor; reflection failures are rethrown
     * unchecked.
     */
    public SeparableFunction(Class<?> clazz) {
        try {
            firstFunction = (Function1D) clazz.getConstructor().newInstance();
            secondFunction = (Function1D) clazz.getConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public void setInput(BandMatrixBase val) {
        FloatImage image = (FloatImage)val;
        input = image;
        secondFunction.size = image.width;
        firstFunction.size = image.height;
    }
    @Override
    public float valueAt(int u, int v) {
        // u is mapped by secondFunction to x over the width, and v by firstFunction to y over the
        // height.
        return input.getPixel(secondFunction.evaluate(u), firstFunction.evaluate(v));
    }
}
