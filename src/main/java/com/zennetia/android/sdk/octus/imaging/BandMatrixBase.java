package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

/**
 * Base of the image types: an image of width by height pixels.
 */
public abstract class BandMatrixBase<T extends BandMatrixBase<T>> implements Serializable {
    public int width;
    public int height;
}
