package com.zennetia.android.sdk.octus.imaging;

/**
 * A float raster of width by height pixels stored row by row (stride = width).
 */
public abstract class BoundedRaster extends ImageBuffer<FloatImage> {

    public BoundedRaster() {
    }

    public BoundedRaster(int width, int height) {
        this.width = width;
        this.height = height;
        this.stride = width;
        setData(new float[width * height]);
    }

    public boolean isInBounds(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }

    public abstract BandMatrixBase createSized(int width, int height);

    public abstract void setData(Object data);

    public abstract Object getData();

    public abstract DataType getDataType();
}
