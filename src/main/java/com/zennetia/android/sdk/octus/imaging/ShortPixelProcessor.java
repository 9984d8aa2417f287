/*
 * Reads samples from a UShortMatrix. Points outside the image go to the fallback accessor, and
 * points inside take the truncated-coordinate sample as unsigned.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ShortPixelProcessor extends ImageProcessor {
    public short[] pixels;
    @Override
    public Interpolator<UShortMatrix> copy() {
        ShortPixelProcessor cloned = new ShortPixelProcessor();
        cloned.accessor = accessor;
        return cloned;
    }
    @Override
    public void setSource(BandMatrixBase imageBand) {
        bindMatrix((UShortMatrix) imageBand);
        pixels = ((UShortMatrix)matrix).pixels;
    }
    @Override
    public float interpolate(float x, float y) {
        if(x < 0 || y < 0 || x > width - 1 || y > height - 1) {
            return ((FallbackAccessor)accessor).fallbackValue((int)Math.floor(x), (int)Math.floor(y));
        } else {
            // The & 0xffff mask reads the short as unsigned, so a stored -1 returns 65535.
            return pixels[((int)y) * stride + ((int)x)] & 0xffff;
        }
    }
}
