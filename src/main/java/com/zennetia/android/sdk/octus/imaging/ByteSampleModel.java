/*
 * Byte raster whose create returns an empty model when either size is -1 and otherwise a sized one
 * with the same band count; getDataRow copies every band of one pixel as unsigned values.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ByteSampleModel extends ByteRaster {
    public ByteSampleModel() {
        super();
    }

    public ByteSampleModel(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public BandMatrixBase create(int i, int i2) {
        if (i == -1 || i2 == -1) {
            return new ByteSampleModel();
        }
        return new ByteSampleModel(i, i2, this.numBands);
    }

    @Override
    public void getDataRow(int i, int i2, int[] iArr) {
        int index = getIndex(i, i2, 0);
        int i3 = 0;
        while (true) {
            int i4 = this.numBands;
            if (i3 >= i4) {
                return;
            }
            // Masking with 255 reads each byte as unsigned, so -1 becomes 255.
            iArr[i3] = this.data[index] & 255;
            i3++;
            index++;
        }
    }
}
