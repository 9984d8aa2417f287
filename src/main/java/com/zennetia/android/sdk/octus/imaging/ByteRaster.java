/*
 * Image raster backed by a byte array; it reports byte as its element type and exchanges the array
 * through untyped accessors.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Generic byte data as base type.
 */
public abstract class ByteRaster<T extends ByteRaster<T>> extends ScanlineFilter<T> {

    public byte[] data;

    public ByteRaster() {
    }

    public ByteRaster(int width, int height, int bandCount) {
        super(width, height, bandCount);
    }

    @Override
    public Class getDataType() {
        return byte.class;
    }

    @Override
    public Object getData() {
        return this.data;
    }

    @Override
    public void setData(Object data) {
        // The cast throws ClassCastException for anything that is not a byte array.
        this.data = (byte[]) data;
    }

    @Override
    public String formatElement(int i) {
        // Each byte prints as two lowercase hex digits read as unsigned, so -1 prints as ff.
        return String.format("%02x", this.data[i] & 0xFF);
    }

}
