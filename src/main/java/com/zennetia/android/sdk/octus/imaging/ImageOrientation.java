package com.zennetia.android.sdk.octus.imaging;

/**
 * Which pair of document edges sets the size of a rectified crop: VERTICAL takes the height from
 * the left and right edges, HORIZONTAL the width from the top and bottom edges.
 */
public enum ImageOrientation {
    VERTICAL, HORIZONTAL
}
