/*
 * Applies a wrapped per-band transform to every band of a multi-band matrix, pairing input band i
 * with output band i. The enabled-state and points-ready events are passed unchanged to the same
 * delegate.
 */
package com.zennetia.android.sdk.octus.imaging;

public class BandwiseTransform<Input extends ImageBuffer<Input>, Output extends ImageBuffer<Output>> implements DetectionListener {
    public DetectionListener<Input, Output> delegate;

    public BandwiseTransform(DetectionListener<Input, Output> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void transformBands(BandMatrixBase input, BandMatrixBase output) {
        // Both arguments must be BandMatrix instances or these casts throw. Band counts that
        // differ, for example 3 and 4, throw before any band is touched.
        BandMatrix in = (BandMatrix)input;
        BandMatrix out = (BandMatrix)output;
        ImageBuffer[] ii = in.bands;
        ImageBuffer[] ot = out.bands;
        if (ii.length != ot.length) {
            throw new IllegalArgumentException("Number of bands must be the same. " + in.bands.length + " vs " + out.bands.length);
        } else {
            int n = ii.length;

            for(int i = 0; i < n; ++i) {
                ((DetectionListener) this.delegate).transformBands(in.getBand(i), out.getBand(i));
            }

        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        this.delegate.onEnabledChanged(enabled);
    }


    @Override
    public void onPointsReady(ProjectionTarget target) {
        this.delegate.onPointsReady(target);
    }
}
