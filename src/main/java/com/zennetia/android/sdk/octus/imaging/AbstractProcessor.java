package com.zennetia.android.sdk.octus.imaging;

/**
 * Base of the image processors: works on values of type T.
 */
public abstract class AbstractProcessor<T> {

    /**
     * Binds the processor to the image it works on; nothing by default.
     */
    public void process(T image) {
    }

    public void setImage(T image) {
        process(image);
    }
}
