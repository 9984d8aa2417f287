/*
 * Reads one pixel from a bound IntGrid into a float array, one entry per band, reusing an int
 * buffer between calls. In-range coordinates read the grid directly; coordinates outside the image
 * are passed to the listener's applyRange. Both bind overloads size the buffer to the image's band
 * count.
 */
package com.zennetia.android.sdk.octus.imaging;

public class InterpolatingSampler extends AbstractBlockSampler {
    /**
     * Starts with three entries and is resized by bind; it is overwritten on every sample, so out
     * must hold at least as many entries as there are bands.
     */
    public int[] sampleBuffer = new int[3];

    @Override
    public Sampler<IntGrid> copy() {
        // Only the listener is carried over; the copy gets its own fresh buffer.
        InterpolatingSampler newInstance = new InterpolatingSampler();
        newInstance.listener = this.listener;
        return newInstance;
    }

    @Override
    public void sampleWindow(float x, float y, float[] out) {
        // Coordinates between 0 and width-1 or height-1 inclusive are truncated by the int cast,
        // so (2.7, 3.2) reads pixel (2, 3).
        if (!(x < 0.0f) && !(y < 0.0f) && !(x > this.width - 1) && !(y > this.height - 1)) {
            ((IntGrid) this.data).getPixel((int) x, (int) y, this.sampleBuffer);
            int i = 0;
            while (true) {
                int[] iArr = this.sampleBuffer;
                if (i < iArr.length) {
                    out[i] = iArr[i];
                    i++;
                } else {
                    return;
                }
            }
        } else {
            // Outside the image the pixel is taken from the listener
            AbstractIntProcessor abstractIntProcessor = (AbstractIntProcessor) this.listener;
            // Floor rather than a cast, so x = -0.5 maps to -1 instead of 0.
            int i2 = (int) Math.floor(x);
            int i3 = (int) Math.floor(y);
            int[] iArr2 = this.sampleBuffer;
            abstractIntProcessor.applyRange(i2, i3, iArr2);
            int i4 = 0;
            while (true) {
                int[] iArr3 = this.sampleBuffer;
                if (i4 < iArr3.length) {
                    out[i4] = iArr3[i4];
                    i4++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void bind(BaseDescriptor data) {
        IntGrid image = (IntGrid) data;
        super.bind(image);
        int chan = image.imageType.numBands;
        // The buffer is reallocated only when the band count differs from its current length.
        if (this.sampleBuffer.length != chan) {
            this.sampleBuffer = new int[chan];
        }
    }

    @Override
    public void bind(BandMatrixBase data) {
        IntGrid image = (IntGrid) data;
        super.bind(image);
        int chan = image.imageType.numBands;
        if (this.sampleBuffer.length != chan) {
            this.sampleBuffer = new int[chan];
        }
    }
}
