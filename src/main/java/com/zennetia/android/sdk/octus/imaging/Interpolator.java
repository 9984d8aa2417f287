/*
 * Contract for sampling an image at fractional coordinates and copying the sampler.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface Interpolator<T extends ImageBuffer<T>> extends Updatable<T> {

    float interpolate(float x, float y);
    Interpolator<T> copy();

}
