/*
 * Single-band image of unsigned 8-bit samples kept row by row in the inherited data array, where
 * stride is the distance between the starts of two rows.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ByteMatrix extends AbstractImage
{
    public ByteMatrix() {
    }
    
    public ByteMatrix(final int width, final int height) {
        super(width, height);
    }
    
    @Override
    public BandMatrixBase createInstance(final int width, final int height) {
        // A width or height of -1 yields an empty matrix from the no-argument constructor instead
        // of an allocated one.
        return width != -1 && height != -1 ? new ByteMatrix(width, height) : new ByteMatrix();
    }
    
    @Override
    public int readPixel(final int x, final int y) {
        // Masking with 0xFF turns a stored byte of -1 into 255, so every reading lies in 0..255.
        return this.data[y * this.stride + x] & 0xFF;
    }
    
    @Override
    public DataType getDataType() {
        return DataType.U8;
    }
}
