package com.zennetia.android.sdk.octus.imaging;

/**
 * Tensor element types.
 */
public enum ElementType {
    FLOAT32, UINT8
}
