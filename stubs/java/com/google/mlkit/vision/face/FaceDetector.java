package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetector (ML Kit is not served by Maven Central and its detection
 * runs on a device). It runs no model: the faces of an image come from the engine set on
 * FaceDetection, which by default finds none.
 */
public class FaceDetector {
    public final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("closed"));
        }
        return Tasks.forResult(new ArrayList<>(FaceDetection.engine.detect(image)));
    }

    public void close() {
        closed = true;
    }
}
