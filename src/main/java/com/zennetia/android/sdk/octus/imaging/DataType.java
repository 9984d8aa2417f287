package com.zennetia.android.sdk.octus.imaging;

/**
 * Pixel value types: unsigned and signed integers of 8, 16 and 32 bits, and float.
 */
public enum DataType {
    U8, S16, U16, S32, F32;

    /**
     * Told about data type events; nothing by default.
     */
    public interface Listener {
    }
}
