package com.zennetia.android.sdk.octus.imaging;

import java.util.concurrent.RecursiveAction;

/**
 * Splits from..to into chunks of at most chunkSize and hands each chunk to the listener as
 * (start, end).
 */
public class ParallelRangeTask extends RecursiveAction {
    public final int id;
    public final int from;
    public final int to;
    public final int chunkSize;
    public final PixelListener listener;

    public ParallelRangeTask(int id, int from, int to, int chunkSize, PixelListener listener) {
        this.id = id;
        this.from = from;
        this.to = to;
        this.chunkSize = chunkSize;
        this.listener = listener;
    }

    @Override
    protected void compute() {
        if (to - from <= chunkSize) {
            listener.onPixelChanged(from, to);
            return;
        }
        int mid = from + chunkSize;
        invokeAll(new ParallelRangeTask(id, from, mid, chunkSize, listener),
                new ParallelRangeTask(id, mid, to, chunkSize, listener));
    }
}
