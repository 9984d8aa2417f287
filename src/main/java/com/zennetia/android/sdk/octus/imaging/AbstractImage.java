package com.zennetia.android.sdk.octus.imaging;

/**
 * A single-band image of bytes stored row by row.
 */
public abstract class AbstractImage<T extends AbstractImage<T>> extends ImageBuffer<T> {
    public byte[] data;

    public AbstractImage() {
    }

    public AbstractImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.stride = width;
        this.data = new byte[width * height];
    }

    public abstract BandMatrixBase createInstance(int width, int height);

    /**
     * The pixel as an int (unsigned for unsigned types).
     */
    public abstract int readPixel(int x, int y);

    public abstract DataType getDataType();
}
