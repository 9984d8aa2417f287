/*
 * Samples a float image at fractional coordinates by weighting the four surrounding pixels
 * bilinearly. Inside the safe area it reads the pixel array directly; elsewhere every pixel read
 * goes through the ImageBorder held in function.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Bilinear (2D linear) interpolator.
 */
public class BilinearSampler3 extends BaseSampler<FloatImage> {
    @Override
    public float interpolate(float x, float y) {
        // boundary-safe indicator
        boolean isSafe = !(x < 0 || y < 0 || x > width - 2 || y > height - 2);

        if (isSafe) {
            // read the four neighbours straight from the image data
            int xt = (int) x;
            int yt = (int) y;
            float ax = x - xt;
            float ay = y - yt;
            int index = yt * stride + xt;
            float[] data = image.pixels;
            float bx = 1.0F - ax;
            float by = 1.0F - ay;
            // Example: x=2.25, y=3.5 gives weights 0.375 at (2,3), 0.125 at (3,3), 0.125 at (3,4)
            // and 0.375 at (2,4), which sum to 1.
            return bx * by * data[index] + by * ax * data[index + 1] + ax * ay * data[index + 1 + stride]
                    + bx * ay * data[index + stride];
        }
        // outside the safe area the border handles the pixel access
        float xf = (float) Math.floor(x);
        float yf = (float) Math.floor(y);
        int xt = (int) xf;
        int yt = (int) yf;
        float ax = x - xf;
        float ay = y - yf;
        ImageBorder border = (ImageBorder) function;
        float bx = 1.0F - ax;
        float by = 1.0F - ay;
        return bx * by * border.get(xt, yt) + by * ax * border.get(xt + 1, yt)
                + ax * ay * border.get(xt + 1, yt + 1) + bx * ay * border.get(xt, yt + 1);
    }

    @Override
    public Interpolator<FloatImage> copy() {
        // The copy shares the same function object as this sampler.
        BaseSampler m = new BilinearSampler3();
        m.function = function;
        return m;
    }
}
