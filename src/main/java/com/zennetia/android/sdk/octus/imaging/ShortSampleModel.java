package com.zennetia.android.sdk.octus.imaging;

public class ShortSampleModel extends ShortMatrixBase {

    @Override
    public BandMatrixBase create(int i, int i2) {
        // -1 in either dimension returns an unsized instance instead of allocating one.
        if (i == -1 || i2 == -1) {
            return new ShortSampleModel();
        }
        return new ShortSampleModel(i, i2);
    }

    @Override
    public int getSample(int i, int i2) {
        // Row-major lookup with no band offset: index is y * stride + x, one sample per pixel.
        return this.data[(i2 * this.stride) + 0 + i];
    }

    public ShortSampleModel(int i, int i2) {
        super(i, i2);
    }

    public ShortSampleModel() {
    }

    @Override
    public DataType getDataType() {
        return DataType.S16;
    }
}
