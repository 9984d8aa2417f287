/*
 * Base for interpolators that keeps the bound image with its stride, width and height. setSource
 * hands the image to the callback before storing it, so border lookups and direct reads use the
 * same image.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class ImageProcessor<T extends ImageBuffer<T>> implements Interpolator<T> {
    public AbstractProcessor<T> callback;
    public T source;
    public int stride;
    public int imageWidth;
    public int imageHeight;

    public void setSource(T t) {
        AbstractProcessor<T> processor = this.callback;
        if (processor != null) {
            processor.setImage(t);
        }
        this.source = t;
        this.stride = t.stride;
        this.imageWidth = t.width;
        this.imageHeight = t.height;
    }

    @Override
    public void setCallback(AbstractProcessor<T> processor) {
        this.callback = processor;
    }
}
