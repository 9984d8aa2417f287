/*
 * Holds a width and height set by the caller and always reports the CDRM data format.
 */
package com.zennetia.android.sdk.octus.imaging;

public class DocumentTypeInfo implements Matrix3 {

    public int height;
    public int width;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public DataFormat getDocumentType() {
        return DataFormat.CDRM;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
