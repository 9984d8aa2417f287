/*
 * Fills a destination image by mapping each destination pixel to a source position and writing the
 * interpolated bands through an output sink. setSources must run first: it binds the template
 * sampler to the source and points the sink at the destination. runRows and runRowsBounded hand
 * row ranges to ParallelRunner.forRange. Each range takes a Worker from a lock-guarded stack, or
 * creates one when the stack is empty, prepares it and pushes it back when done, so workers are
 * reused across ranges and runs.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.Stack;

public class ParallelTransformOp<Input extends ImageGrid<Input>, Output extends ImageGrid<Output>> extends RowWorker {
    public final Stack<Worker> workers = new Stack<>();
    public OutputSink<Output> output;

    public class Worker {
        public ProjectionTarget<FormattedPoint> sampler;
        public FormattedPoint coord = new FormattedPoint();
        /**
         * Each worker samples through its own copy of the template, so concurrent ranges never
         * share one sampler instance.
         */
        public Sampler<Input> mapper = ((Sampler) samplerTemplate).copy();
        public float[] rowBuffer = new float[stride(ParallelTransformOp.this)];

        public void prepare() {
            // The mapper is recopied and the sampler rebound on every acquisition, so a pooled
            // worker follows the current mapper and source; the buffer is reallocated if the band
            // count changed.
            sampler = ((CoordinateMapper) coordinateMapper).copy();
            ((Binder) mapper).bind((ImageGrid) source);
            if (rowBuffer.length != stride(ParallelTransformOp.this)) {
                rowBuffer = new float[stride(ParallelTransformOp.this)];
            }
        }
    }

    private void processRows(int i, int rowEnd) {
        Worker worker = acquireWorker();
        worker.prepare();
        for (; i < rowEnd; i++) {
            // Output pixels of a row are laid out band by band
            int index = ((ImageGrid) destination).stride * i;
            for (int x = 0; x < width; x++) {
                ((CoordinateMapper) worker.sampler).map(x, i, worker.coord);
                worker.mapper.sampleWindow(worker.coord.x, worker.coord.y, worker.rowBuffer);
                output.write(index, worker.rowBuffer);
                // Pixels lie numBands apart: with stride 300 and 3 bands, row 2 column 4 starts at
                // 612.
                index += ((ImageGrid) destination).numBands;
            }
        }
        synchronized (workers) {
            workers.push(worker);
        }
    }

    private void processRowsBounded(int i, int rowEnd) {
        Worker worker = acquireWorker();
        worker.prepare();
        BandMatrixBase input = (ImageGrid) source;
        float maxX = input.width - 1;
        float maxY = input.height - 1;
        for (; i < rowEnd; i++) {
            int index = ((ImageGrid) destination).stride * i;
            for (int x = 0; x < width; x++) {
                ((CoordinateMapper) worker.sampler).map(x, i, worker.coord);
                float sourceX = worker.coord.x;
                // Points outside 0..width-1 or 0..height-1 are skipped and leave their destination
                // pixel untouched, but the index still advances.
                if (sourceX >= 0.0F && sourceX <= maxX) {
                    float sourceY = worker.coord.y;
                    if (sourceY >= 0.0F && sourceY <= maxY) {
                        worker.mapper.sampleWindow(sourceX, sourceY, worker.rowBuffer);
                        output.write(index, worker.rowBuffer);
                    }
                }
                index += ((ImageGrid) destination).numBands;
            }
        }
        synchronized (workers) {
            workers.push(worker);
        }
    }

    @Override
    public void setSources(BandMatrixBase d, BandMatrixBase d3) {
        ImageGrid input = (ImageGrid) d;
        ImageGrid target = (ImageGrid) d3;
        source = input;
        destination = target;
        ((Binder) samplerTemplate).bind(input);
        ((OutputSink) output).setTarget(target);
    }

    public final Worker acquireWorker() {
        synchronized (workers) {
            if (workers.isEmpty()) {
                return new Worker();
            }
            return workers.pop();
        }
    }

    /**
     * Returns the source band count, which is used as the per-worker buffer length.
     */
    public static int stride(ParallelTransformOp op) {
        return ((ImageGrid) op.source).numBands;
    }

    public ParallelTransformOp(OutputSink<Output> outputSink, Sampler<Input> sampler) {
        super(sampler);
        this.output = outputSink;
    }

    @Override
    public void runRows() {
        final ParallelTransformOp q = this;
        // Each callback covers rows i up to but not including i2.
        ParallelRunner.forRange(0, rowCount, (i, i2) -> {
            q.processRows(i, i2);
        });
    }

    @Override
    public void runRowsBounded() {
        final ParallelTransformOp q = this;
        ParallelRunner.forRange(0, rowCount, (i, i2) -> {
            q.processRowsBounded(i, i2);
        });
    }
}
