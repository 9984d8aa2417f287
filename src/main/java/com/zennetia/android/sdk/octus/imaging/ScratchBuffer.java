package com.zennetia.android.sdk.octus.imaging;

/**
 * Reusable work slot of the homography solver; it holds nothing yet.
 */
public class ScratchBuffer {
}
