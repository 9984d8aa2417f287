/*
 * Base for interpolators that keeps the sizing parameters. On each update it casts the incoming
 * matrix to its image type, hands it to the processor listener if one is set, and then stores it
 * as target.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class AbstractInterpolator<T extends ImageBuffer<T>> implements Interpolator {
    public int dimension;
    public float scale;
    public float offset;
    public float[] weights, values;
    public int parity;
    public PolynomialInterpolator buffer;
    public AbstractProcessor<T> listener;
    public T target;

    public AbstractInterpolator(int dimension, float scale, float offset) {
        this.dimension = dimension;
        this.scale = scale;
        this.offset = offset;
        this.values = new float[dimension];
        this.weights = new float[dimension];
        // parity is 1 for an even dimension and 0 for an odd one: dimension 4 gives 1 and
        // dimension 3 gives 0.
        this.parity = dimension % 2 == 0 ? 1 : 0;
        this.buffer = new PolynomialInterpolator(dimension);
    }

    @Override
    public void setListener(AbstractProcessor listener) {
        this.listener = listener;
    }

    @Override
    public void update(BandMatrixBase source) {
        T buffer = (T) source;
        if (this.listener != null) {
            this.listener.process(buffer);
        }

        // The listener sees the new buffer before target is replaced.
        this.target = buffer;
    }

}
