/*
 * setup caches the source coordinate for every destination pixel in points. It fills the rows in
 * parallel and rebuilds the cache only when needsReset is set or the destination size changes.
 * filterParallel and transformParallel split the output rows through ParallelRunner. Each range
 * takes a Worker from the pool so it gets its own interpolator copy, and pushes the Worker back
 * when done. filterRange skips pixels whose cached point lies outside the source and leaves those
 * destination values untouched; transformRange samples every pixel.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.Stack;

/**
 * Resamples the output image in parallel over ranges of rows
 *
 * @param <Input>
 * @param <Output>
 */
public class ParallelRowProcessor<Input extends ImageBuffer<Input>, Output extends ImageBuffer<Output>> extends ResampleOperator<Input, Output>
{

    /**
     * Workers are created only when the pool is empty and are reused across later calls.
     */
    public final Stack<Worker> pool = new Stack<>();
    /**
     * @param out
     * @param sampler
     */
    public ParallelRowProcessor(ElementSetter<Output> out, Interpolator<Input> sampler)
    {
        super(out, sampler);
    }

    private void initRange(int minY, int maxY)
    {
        // Each range maps through its own copy, so concurrent ranges never call map on one shared
        // instance.
        ProjectionTarget minp = ((Transform) mapper).copy();

        for (int y = minY; y < maxY; ++y)
        {
            // Start of row y in the flattened cache; with a width of 640, row 2 starts at 1280.
            int i = y * cachedWidth;

            for (int x = 0; x < cachedWidth; ++x, ++i)
            {
                Point2F p = points[i];
                ((Transform) minp).map(x, y, p);
            }
        }
    }


    /**
     * Sets the images to resample between
     */
    @Override
    public void setup(final Input src, final Output dst)
    {
        if (needsReset || cachedWidth != dst.width || cachedHeight != dst.height)
        {
            cachedWidth = dst.width;
            cachedHeight = dst.height;
            // Update the cache of the mapping for each pixel
            points = new Point2F[cachedWidth * cachedHeight];
            // Each slot needs its own Point2F because initRange writes into it in place.
            for (int i = 0; i < points.length; ++i)
                points[i] = new Point2F();

            ParallelRunner.forRange(0, cachedHeight, this::initRange);
            needsReset = false;
        } else if (cachedWidth != dst.width || cachedHeight != dst.height)
            throw new IllegalArgumentException("Unexpected dstImg dimension");

        sourceImage = src;
        destImage = dst;

        // Workers copy this interpolator, so each range sets the source again on its copy, since a
        // pooled copy may still hold an earlier image.
        interpolator.setImage(src);   // Set a new source for the sampler
        writer.setTarget(dst);  // Set the output
    }

    private void filterRange(int minY, int maxY)
    {
        Worker worker = acquireWorker();
        worker.sampler.setImage(sourceImage);

        BandMatrixBase src = sourceImage;

        final float xsrcUpperBound = src.width - 1;
        final float ysrcUpperBound = src.height - 1;

        for (int y = minY; y < maxY; ++y)
        {
            // The destination index uses the image stride while the cache index uses cachedWidth,
            // so the two can advance from different row starts.
            int idx = destImage.stride * y + 0 + 0;
            int pIdx = y * cachedWidth;
            for (int x = 0; x < outputWidth; ++x, ++idx, ++pIdx)
            {
                Point2F tp = points[pIdx];

                // The negated tests also skip NaN coordinates, since every comparison with NaN is
                // false.
                if (!(tp.x >= 0 && tp.x <= xsrcUpperBound)) continue;
                if (!(tp.y >= 0 && tp.y <= ysrcUpperBound)) continue;

                float v = worker.sampler.interpolate(tp.x, tp.y);

                writer.setValue(idx, v);
            }
        }

        synchronized (pool)
        {
            pool.push(worker);
        }
    }

    private void transformRange(int minY, int maxY)
    {
        Worker worker = acquireWorker();
        worker.sampler.setImage(sourceImage);

        for (int y = minY; y < maxY; ++y)
        {
            int idx = destImage.stride * y + 0 + 0;
            int pIdx = y * cachedWidth;

            for (int x = 0; x < outputWidth; ++x, ++idx, ++pIdx)
            {
                Point2F tp = points[pIdx];

                float v = worker.sampler.interpolate(tp.x, tp.y);

                writer.setValue(idx, v);
            }
        }

        synchronized (pool)// Make sure updates to the pool are synchronized
        {
            pool.push(worker);
        }
    }

    @Override
    public void filterParallel()
    {
        ParallelRunner.forRange(0, outputHeight, this::filterRange);
    }

    @Override
    public void transformParallel()
    {
        ParallelRunner.forRange(0, outputHeight, this::transformRange);
    }

    public final Worker acquireWorker()
    {
        synchronized (pool)// Make sure updates to the pool are synchronized
        {
            // The emptiness test and the pop must happen under one lock; otherwise two threads
            // could both see one worker, and the second pop would throw EmptyStackException.
            if (!pool.isEmpty())
                return pool.pop();
            else
                return new Worker();
        }
    }

    public class Worker
    {
        /**
         * The copy is taken when the Worker is built, from the interpolator at that moment.
         */
        public Interpolator<Input> sampler = interpolator.copy();
    }
}
