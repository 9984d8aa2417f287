package com.zennetia.android.sdk.octus.imaging;

/**
 * A 3x3 float matrix whose cells can be written.
 */
public class MutableMatrix3x3 extends Matrix3x3 {
}
