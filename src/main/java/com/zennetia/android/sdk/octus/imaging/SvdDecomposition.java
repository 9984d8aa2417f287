package com.zennetia.android.sdk.octus.imaging;

/**
 * Slot for a point-normalising transform of the homography solver; it holds nothing yet.
 */
public class SvdDecomposition {
}
