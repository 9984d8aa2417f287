/*
 * Marker interface with no methods; the resampler casts instances to PixelTransform to map
 * coordinates.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface ProjectionTarget<T>
{
}
