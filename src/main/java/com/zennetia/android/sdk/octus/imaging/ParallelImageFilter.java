/*
 * Resamples an input buffer into an output buffer row by row in parallel: each output pixel is
 * mapped to a source point and interpolated there. setBuffers must run before processRows or
 * processRowsBounded. Worker state is pooled in a synchronized stack so that concurrent row ranges
 * never share a point, sampler or interpolator.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.Stack;

public class ParallelImageFilter<Input extends ImageBuffer<Input>,Output extends ImageBuffer<Output>> extends RowWorker {
    /**
     * Per-worker state: the mapped point, a mapping target and a private copy of the interpolator.
     */
    public class FilterTask {
        public FormattedPoint pixel;
        public ProjectionTarget<FormattedPoint> sampler;
        public Interpolator<Input> converter;


        public FilterTask(){
            pixel = new FormattedPoint();
            converter = ((Interpolator) interpolator).copy();
        }

        /**
         * Called on every reuse, so the task picks up a fresh mapping target and whatever buffer
         * setBuffers bound last.
         */
        public void prepare(){
            sampler = ((CoordinateMapper)mapper).createTarget();
            ((Binder)converter).bind((ImageBuffer)inputBuffer);
        }
    }


    /**
     * Tasks are popped under its lock and pushed back after each range, so at most one new task is
     * made per concurrent worker.
     */
    public final Stack<FilterTask> taskPool = new Stack<FilterTask>();



    public final FilterTask obtainTask(){
        synchronized(taskPool){
            if(taskPool.isEmpty())
                return new FilterTask();
            else
                return taskPool.pop();
        }
    }


    @Override
    public void setBuffers(BandMatrixBase sourceBuffer, BandMatrixBase targetBuffer) {
        inputBuffer = (Input) sourceBuffer;
        outputBuffer = (Output) targetBuffer;

        ((Binder<Input>)interpolator).bind((Input)sourceBuffer);
        ((ElementSetter<Output>) output).setTarget((Output) targetBuffer);
    }

    public ElementSetter<Output> output;


    public ParallelImageFilter(ElementSetter<Output> output, Interpolator<Input> converter) {
        super(converter);
        this.output = output;
    }

    private void filterRows(int r0, int r1){
        FilterTask task = obtainTask();

        task.prepare();

        for(int y = r0;y<r1;y++){
            // Assumes pixel x of row y sits at y*rowStride + x.
            int idx = y*((Output)outputBuffer).rowStride+0+0;
            for(int x = 0;x<width;x++){
                ((CoordinateMapper)task.sampler).map(x, y, task.pixel);

                output.setValue(idx, task.converter.interpolate(task.pixel.x, task.pixel.y));

                idx++;
            }

        }

        synchronized(taskPool){
            taskPool.push(task);
        }

    }

    private void filterRowsBounded(int r0, int r1){
        FilterTask task = obtainTask();

        task.prepare();

        // For a 640-pixel-wide source, xt must lie in 0 to 639. Points outside leave their output
        // pixel untouched.
        float xm = ((Input)inputBuffer).imageWidth-1;
        float ym = ((Input)inputBuffer).imageHeight-1;

        for(int y = r0;y<r1;y++){
            int idx = y*((Output)outputBuffer).rowStride+0+0;
            for(int x = 0;x<width;x++){
                ((CoordinateMapper)task.sampler).map(x, y, task.pixel);

                float xt = task.pixel.x;
                float yt = task.pixel.y;

                // Only sample points that fall inside the source image
                if(xt>=0 && xt<=xm && yt>=0 && yt<=ym)
                    output.setValue(idx, task.converter.interpolate(xt, yt));

                idx++;
            }

        }

        synchronized(taskPool){
            taskPool.push(task);
        }

    }


    @Override
    public void processRows() {
            ParallelRunner.forRange(0, rowCount, (e ,b) -> filterRows(e, b));
    }

    @Override
    public void processRowsBounded() {
        ParallelRunner.forRange(0, rowCount, (e ,b) -> filterRowsBounded(e, b));
    }

}
