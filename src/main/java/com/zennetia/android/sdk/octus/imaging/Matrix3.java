package com.zennetia.android.sdk.octus.imaging;

/**
 * A matrix or image with a size and a storage format.
 */
public interface Matrix3 {

    int getWidth();

    int getHeight();

    default DataFormat getFormat() {
        return getDocumentType();
    }

    default DataFormat getDocumentType() {
        return getFormat();
    }
}
