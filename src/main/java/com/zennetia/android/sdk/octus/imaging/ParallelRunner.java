/*
 * Runs a pixel callback over an integer range on a shared ForkJoinPool, splitting the range into
 * chunks of about one per worker thread. forRange blocks until all chunks finish and rethrows
 * failures as RuntimeException.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;

public class ParallelRunner {
    public static boolean parallelEnabled = true;
    public static ForkJoinPool pool = new ForkJoinPool();

    public static void forRange(int from, int to, PixelListener pixelListener) {
        ForkJoinPool currentPool = pool;
        int parallelism = currentPool.getParallelism();
        int range = to - from;
        if (range == 0) return;
        if (range < 0) throw new IllegalArgumentException("end must be more than start. " + from + " -> " + to);
        // E.g. 100 rows on 8 workers gives chunks of 12, while 3 rows on 8 workers gives the floor
        // of 1.
        int chunkSize = Math.max(1, range / parallelism);
        try {
            currentPool.submit((new ParallelRangeTask(-1, from, to, chunkSize, pixelListener))).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Values of 1 or less only clear parallelEnabled and keep the current pool; larger values
     * replace the pool.
     */
    public static void setParallelism(int parallelism) {
        if (parallelism <= 1) {
            parallelEnabled = false;
        } else {
            parallelEnabled = true;
            pool = new ForkJoinPool(parallelism);
        }

    }
}
