/*
 * Exposes an Interpolator as a single-band Sampler. process hands the processor to the delegate as
 * its listener, setSource applies the delegate as an ImageFilter to the image, and sampleWindow
 * writes the delegate's sample into out[0].
 */
package com.zennetia.android.sdk.octus.imaging;

public class ImageFilterWrapper<T extends ImageBuffer<T>> implements Sampler {


    public Interpolator<T> delegate;

    public ImageFilterWrapper(Interpolator<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Sampler<T> copy() {
        return new ImageFilterWrapper<T>(delegate.copy());
    }

    @Override
    public void setSource(BandMatrixBase d) {
        T image = (T) d;
        // The delegate must also implement ImageFilter, or this cast fails.
        ImageFilter it = (ImageFilter) delegate;
        it.apply(image);
    }

    @Override
    public void sampleWindow(float x, float y, float[] out) {
        out[0] = delegate.sample(x, y);
    }

    @Override
    public void process(AbstractProcessor x) {
        delegate.setListener(x);
    }

}
