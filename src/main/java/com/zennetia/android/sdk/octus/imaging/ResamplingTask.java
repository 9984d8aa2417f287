package com.zennetia.android.sdk.octus.imaging;

/**
 * Fills the output by mapping each output pixel into the source and interpolating there.
 */
public class ResamplingTask<Input extends ImageBuffer<Input>, Output extends ImageBuffer<Output>> extends RowWorker
{
    public ElementSetter<Output> output;
    public Point2F scratch = new Point2F();

    /**
     * @param output  The output writer to use
     * @param sampler The method of interpolation to use
     */
    public ResamplingTask(ElementSetter<Output> output, Interpolator<Input> sampler)
    {
        super(sampler);
        this.output = output;
    }

    /**
     * Samples the input image at each output pixel and writes the result to the output image
     * Parts of the image outside the bounds of the input image are not changed
     */
    @Override
    public void resampleBounded()
    {
        Input src = (Input) source;

        // Inclusive upper bounds: x = width-1 is accepted.
        final float xsrcUpperBound = src.width - 1;
        final float ysrcUpperBound = src.height - 1;

        for (int y = 0; y < outputHeight; y++)
        {
            // The row start uses the output stride, which may exceed the width; x then steps one
            // element at a time.
            int idx = ((ImageBuffer) destination).stride * y + 0 + 0;
            for (int x = 0; x < outputWidth; x++, idx++)
            {
                ((Transform) mapper).map(x, y, scratch);

                // Points that map outside the source are skipped, and the output pixel keeps its
                // old value.
                if (!(scratch.x >= 0 && scratch.x <= xsrcUpperBound)) continue;
                if (!(scratch.y >= 0 && scratch.y <= ysrcUpperBound)) continue;

                float v = ((Interpolator) sampler).interpolate(scratch.x, scratch.y);

                output.setValue(idx, v);
            }
        }
    }

    /**
     * Must be called before resampling so the sampler and writer point at the current images.
     */
    @Override
    public void setImages(BandMatrixBase in, BandMatrixBase out)
    {
        Input inr = (Input) in;
        Output outr = (Output) out;

        source = inr;
        destination = outr;

        ((ImageConsumer) sampler).setImage(inr);        // Set a new source for the sampler
        output.setTarget(outr);  // Set the output
    }

    /**
     * Samples the input image at each output pixel and writes the result to the output image
     */
    @Override
    public void resample()
    {
        // This version does no range check, so the interpolator itself must cope with points
        // outside the source.
        for (int y = 0; y < outputHeight; y++)
        {
            int idx = ((ImageBuffer) destination).stride * y + 0 + 0;
            for (int x = 0; x < outputWidth; x++, idx++)
            {
                ((Transform) mapper).map(x, y, scratch);

                float v = ((Interpolator) sampler).interpolate(scratch.x, scratch.y);

                output.setValue(idx, v);
            }
        }
    }
}
