/*
 * Reads every channel of an IntMatrix pixel at a point into a float array. Points inside the image
 * come from the matrix's fillValues, and points outside go to the listener as
 * AbstractIntProcessor. values is a reusable buffer that setSource resizes to the matrix's channel
 * count, so out must hold at least that many entries.
 */
package com.zennetia.android.sdk.octus.imaging;

public class IntArraySampler extends AbstractBlockSampler {

    public int[] values;

    public IntArraySampler() {
        // Holds three channels until setSource sets the real count.
        values = new int[3];
    }


    @Override
    public Sampler<IntMatrix> copy() {
        AbstractBlockSampler t = new IntArraySampler();
        t.listener = listener;
        return t;
    }


    @Override
    public void sampleWindow(float x, float y, float[] out) {
        // Floor keeps a negative coordinate such as -0.5 on pixel -1 rather than truncating it to
        // 0.
        if (x < 0 || y < 0 || x > (width - 1) || y > (height - 1)) {
            ((AbstractIntProcessor) this.listener).applyRange((int) Math.floor(x), (int) Math.floor(y), this.values);
            for (int i = 0; i < values.length; i++) {
                out[i] = values[i];
            }
            return;
        }
        ((IntMatrix) data).fillValues((int) (x), (int) (y), values);
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i];
        }
    }

    @Override
    public void setSource(BaseDescriptor u) {
        IntMatrix v = (IntMatrix) u;
        super.setData(v);
        int numChannels = v.descriptor.channels;
        if (values.length != numChannels)
            values = new int[numChannels];
    }

    @Override
    public void setSource(BandMatrixBase d) {
        IntMatrix v = (IntMatrix) d;
        super.setData(v);
        int numChannels = v.descriptor.channels;
        if (values.length != numChannels)
            values = new int[numChannels];
    }


}
