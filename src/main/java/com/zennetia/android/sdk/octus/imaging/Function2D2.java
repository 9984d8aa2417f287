package com.zennetia.android.sdk.octus.imaging;

/**
 * A float value for every integer coordinate (x, y) of an image, inside or outside it: the border
 * of an image as the samplers see it.
 */
public abstract class Function2D2 extends BorderProcessor implements ImageBorder {
    public FloatImage input;

    public void setInput(BandMatrixBase image) {
        input = (FloatImage) image;
    }

    public void setImage(FloatImage image) {
        setInput(image);
    }

    @Override
    public void process(FloatImage image) {
        setInput(image);
    }

    @Override
    public float get(int x, int y) {
        return valueAt(x, y);
    }
}
