/*
 * Enum of two layouts, NCHW and NHWC, with ordinals 0 and 1.
 */
package com.zennetia.android.sdk.octus.imaging;

public enum TensorLayout {
    NCHW,
    NHWC;

    private TensorLayout() {
    }
}
