/*
 * Samples a byte image at fractional coordinates by bilinear blending of the four pixels around
 * the point. Points whose 2x2 neighbourhood would leave the image are read through the listener
 * cast to PixelSource, and interior points come straight from the ByteMatrix byte array. copy
 * yields a new sampler that shares the same listener.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ByteBilinearSampler extends AbstractSampler2D<ByteMatrix> {


    @Override
    public float sample(float x, float y) {

        // The upper bound is width-2 and height-2 because the interior path reads x0+1 and y0+1
        // without any check.
        if (x < 0 || y < 0 || x > width - 2 || y > height - 2) {
            int x0 = (int) Math.floor(x);
            int y0 = (int) Math.floor(y);

            int x1 = x0 + 1;
            int y1 = y0 + 1;

            float xWeight = x - x0;
            float yWeight = y - y0;

            float topLeft = (1 - xWeight) * (1 - yWeight) * ((PixelSource) listener).pixelAt(x0, y0);
            float topRight = xWeight * (1 - yWeight) * ((PixelSource) listener).pixelAt(x1, y0);
            float bottomRight = xWeight * yWeight * ((PixelSource) listener).pixelAt(x1, y1);
            float bottomLeft = (1 - xWeight) * yWeight * ((PixelSource) listener).pixelAt(x0, y1);

            return topLeft + topRight + bottomRight + bottomLeft;
        }


        // Here x and y are non-negative, so the cast truncates the same as floor. For example,
        // x=2.25 and y=3.5 give x0=2, y0=3 and weights 0.375, 0.125, 0.125 and 0.375, which sum to
        // 1.
        int x0 = (int) x;
        int y0 = (int) y;

        float xWeight = x - x0;
        float yWeight = y - y0;

        // row-major index into the pixel buffer
        int base = y0 * dimension + x0;
        byte[] b = ((ByteMatrix) target).bytes;

        // Masking with 0xff turns each signed byte into its 0–255 value before weighting.
        float topLeft = (1 - xWeight) * (1 - yWeight) * (b[base] & 0xff);
        float topRight = xWeight * (1 - yWeight) * (b[base + 1] & 0xff);
        float bottomRight = xWeight * yWeight * (b[base + 1 + dimension] & 0xff);
        float bottomLeft = (1 - xWeight) * yWeight * (b[base + dimension] & 0xff);

        return topLeft + topRight + bottomRight + bottomLeft;

    }

    @Override
    public Interpolator<ByteMatrix> copy() {
        ByteBilinearSampler transformer = new ByteBilinearSampler();
        transformer.listener = listener;
        return transformer;
    }

}
