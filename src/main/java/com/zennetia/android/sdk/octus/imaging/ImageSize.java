/*
 * Plain Matrix3 that holds only a width and a height, set through public fields, and always
 * reports the ZDRM format.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ImageSize implements Matrix3
{
    public int width;
    public int height;
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    @Override
    public DataFormat getFormat() {
        return DataFormat.ZDRM;
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
}
