package com.zennetia.android.sdk.octus.imaging;

import java.lang.reflect.InvocationTargetException;

public class PairedFunction extends Function2D {

    public Function1D xMapper;
    public Function1D yMapper;

    /**
     * mapt must be a Function1D subclass with a public no-argument constructor. Any reflection
     * failure is rethrown unchecked.
     */
    public PairedFunction(Class<?> mapt) {
        try {
            xMapper = (Function1D) mapt.getConstructor().newInstance();
            yMapper = (Function1D) mapt.getConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setSource(BandMatrixBase data) {
        GridData src = (GridData) data;
        this.source = src;
        // The axes are crossed: yMapper is sized by width and xMapper by height, matching sample,
        // where xMapper gets y and yMapper gets x.
        yMapper.size = src.width;
        xMapper.size = src.height;
    }

    @Override
    public double sample(int x, int y) {
        double vx = xMapper.apply(y);
        double vy = yMapper.apply(x);
        // valueAt receives the value mapped from x first, then the value mapped from y.
        return source.valueAt(vy, vx);
    }
}
