package com.zennetia.android.sdk.octus.imaging;

/**
 * Declares no members. Implementing it only tags a type.
 */
public interface Marker {
}
