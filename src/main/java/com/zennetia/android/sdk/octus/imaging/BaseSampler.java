package com.zennetia.android.sdk.octus.imaging;

/**
 * Base of the interpolators over one image: the image, its size and the border function used
 * outside it.
 */
public abstract class BaseSampler<T extends ImageBuffer<T>> implements Interpolator<T> {
    public T image;
    public int width;
    public int height;
    public int stride;
    public AbstractProcessor function;

    @Override
    public void setImage(BandMatrixBase source) {
        image = (T) source;
        width = image.width;
        height = image.height;
        stride = image.stride;
        if (function != null) {
            function.process(image);
        }
    }

    @Override
    public void setListener(AbstractProcessor listener) {
        function = listener;
    }
}
