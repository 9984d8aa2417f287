package com.zennetia.android.sdk.octus.imaging;

/**
 * A single-band image of shorts stored row by row. The kinds name their factory createSized or
 * create and their reader get or getSample; each leads to the other.
 */
public abstract class ShortMatrixBase<T extends ShortMatrixBase<T>> extends ImageBuffer<T> {
    public short[] data;

    public ShortMatrixBase() {
    }

    public ShortMatrixBase(int width, int height) {
        this.width = width;
        this.height = height;
        this.stride = width;
        this.data = new short[width * height];
    }

    public BandMatrixBase createSized(int width, int height) {
        return create(width, height);
    }

    public BandMatrixBase create(int width, int height) {
        return createSized(width, height);
    }

    public int get(int x, int y) {
        return getSample(x, y);
    }

    public int getSample(int x, int y) {
        return get(x, y);
    }

    public abstract DataType getDataType();
}
