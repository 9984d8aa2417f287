/*
 * Looks up the nearest pixel in a byte image. setSource binds the matrix and caches its byte array
 * in pixels, which sample then indexes directly, so setSource must run before sample. Coordinates
 * outside the image go to the listener as PixelSource.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ByteNearestSampler extends ImageProcessor {

    public byte[] pixels;

    @Override
    public Interpolator<ByteMatrix> copy() {
        ImageProcessor transformer = new ByteNearestSampler();
        transformer.listener = listener;
        return transformer;
    }

    @Override
    public void setSource(BandMatrixBase source) {
        bindSource((ByteMatrix) source);
        pixels = ((ByteMatrix) this.target).bytes;
    }

    @Override
    public float sample(float x, float y) {
        // Truncation picks the pixel, so (3.7, 2.2) reads pixels[2*stride+3]. The floor in the
        // outside branch keeps negatives such as -0.5 at -1.
        if (x < 0 ||y < 0 || x > (width-1) || y > (height-1)) {

            return ((PixelSource) listener).pixelAt((int) Math.floor(x), (int) Math.floor(y));
        }
        // row-major index into the pixel buffer
        return (pixels[(int) y * stride + (int) x] & 0xff);
    }

}
