/*
 * Warps an input image into an output image. For each output pixel, a source coordinate is
 * computed ahead of time from the transform, and the interpolator samples the input there, writing
 * through the setter. onPointsReady stores a new transform and marks the table stale. onResult
 * calls prepare, which rebuilds the table when the transform or output size changed, and then
 * samples. When enabled is true, every point is sampled without a bounds check; otherwise only
 * points inside the input are written.
 */
package com.zennetia.android.sdk.octus.imaging;

public class ResampleOperator<Input extends ImageBuffer<Input>, Output extends ImageBuffer<Output>> implements DetectionListener
{
    public boolean enabled;
    public Interpolator<Input> interpolator;
    public ElementSetter<Output> setter;
    public Input input;
    public Output output;
    public int width;
    public int height;
    /**
     * Source coordinates for all width*height output pixels, packed row by row with no stride
     * padding.
     */
    public FormattedPoint[] points;
    public ProjectionTarget<FormattedPoint> transform;
    public boolean transformChanged;
    
    public void prepare(final Input input, final Output output) {
        // The table is rebuilt only when the transform changed or the output size differs, so
        // repeated frames of the same size reuse it.
        if (this.transformChanged || this.width != output.width || this.height != output.height) {
            this.width = output.width;
            this.height = output.height;
            this.points = new FormattedPoint[this.width * this.height];
            for (int i = 0; i < this.points.length; ++i) {
                this.points[i] = new FormattedPoint();
            }
            int index = 0;
            for (int j = 0; j < this.height; ++j) {
                // Output pixel (k, j) maps through the transform into its own point; the transform
                // must be a PixelTransform, or the cast fails.
                for (int k = 0; k < this.width; ++k) {
                    ((PixelTransform) this.transform).compute(k, j, this.points[index++]);
                }
            }
            this.transformChanged = false;
        }
        else if (this.width != output.width || this.height != output.height) {
            throw new IllegalArgumentException("Unexpected dstImg dimension");
        }
        this.input = input;
        this.output = output;
        // The interpolator and setter are rebound on every call, so they always point at this
        // call's buffers.
        this.interpolator.setImage(input);
        this.setter.setTarget(this.output);
    }
    
    public void sampleChecked() {
        final float maxX = (float)(this.input.width - 1);
        final float maxY = (float)(this.input.height - 1);
        for (int i = 0; i < this.height; ++i) {
            // Output rows start at stride*i, while points are indexed with width; with width 100
            // and stride 128, row 2 starts at 256 in the output but at 200 in points.
            int index = this.output.stride * i;
            for (int j = 0; j < this.width; ++j) {
                final Point2F point2F = this.points[this.width * i + j];
                // A point outside [0, width-1] x [0, height-1] of the input leaves its output
                // pixel unchanged.
                if (point2F.x >= 0.0f && point2F.x <= maxX && point2F.y >= 0.0f && point2F.y <= maxY) {
                    this.setter.setValue(index, this.interpolator.interpolate(point2F.x, point2F.y));
                }
                ++index;
            }
        }
    }
    
    public void sampleUnchecked() {
        for (int i = 0; i < this.height; ++i) {
            int index = this.output.stride * i;
            for (int j = 0; j < this.width; ++j) {
                final Point2F point2F = this.points[this.width * i + j];
                this.setter.setValue(index, this.interpolator.interpolate(point2F.x, point2F.y));
                ++index;
            }
        }
    }
    
    /**
     * Width and height start at -1, so the first prepare always builds the table.
     */
    public ResampleOperator(final ElementSetter<Output> setter, final Interpolator<Input> interpolator) {
        this.width = -1;
        this.height = -1;
        this.enabled = true;
        this.setter = setter;
        this.interpolator = interpolator;
    }
    
    @Override
    public void onEnabledChanged(final boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public void onPointsReady(final ProjectionTarget transform) {
        this.transformChanged = true;
        this.transform = transform;
    }
    
    @Override
    public void onResult(final BandMatrixBase source, final BandMatrixBase target) {
        this.prepare((Input) source, (Output) target);
        if (this.enabled) {
            this.sampleUnchecked();
        }
        else {
            this.sampleChecked();
        }
    }
}
