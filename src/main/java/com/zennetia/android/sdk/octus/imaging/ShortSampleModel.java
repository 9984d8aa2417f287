/*
 * A 16-bit matrix read as one sample per pixel: getSample reads y*stride + x, so with stride 640
 * pixel (3,2) is element 1283, and create returns an empty matrix when either size is -1.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ShortSampleModel extends ShortMatrixBase {

    @Override
    public BandMatrixBase create(int width, int height) {
        if (width == -1 || height == -1) {
            return new ShortSampleModel();
        }
        return new ShortSampleModel(width, height);
    }

    @Override
    public int getSample(int x, int y) {
        return this.data[(y * this.stride) + 0 + x];
    }

    public ShortSampleModel(int width, int height) {
        super(width, height);
    }

    public ShortSampleModel() {
    }

    @Override
    public DataType getDataType() {
        return DataType.S16;
    }
}
