/*
 * Processors get a bare SparseArray instead of Mobile Vision's Detector.Detections, and
 * isOperational is fixed at true.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for the Mobile Vision Detector (GMS Vision is not served by Maven Central).
 */
public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) {
            processor.release();
        }
    }

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null) {
            processor.receiveDetections(items);
        }
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public interface Processor<T> {
        void receiveDetections(SparseArray<T> detections);

        void release();
    }
}
