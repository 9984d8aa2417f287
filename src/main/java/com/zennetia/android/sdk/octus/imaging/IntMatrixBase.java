/*
 * Base for single-band int images. The sized constructor sets stride to width and passes a new
 * width*height int array to the subclass through setData.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * A single-band image of ints stored row by row.
 */
public abstract class IntMatrixBase<T extends IntMatrixBase<T>> extends ImageBuffer<T> {

    public IntMatrixBase() {
    }

    public IntMatrixBase(int width, int height) {
        this.width = width;
        this.height = height;
        this.stride = width;
        // setData is called from this constructor, so it runs before the subclass's own field
        // initialisers.
        setData(new int[width * height]);
    }

    public abstract BandMatrixBase createSized(int width, int height);

    public abstract void setData(Object data);

    public abstract Object getData();

    public abstract int get(int x, int y);

    public abstract DataType getDataType();
}
