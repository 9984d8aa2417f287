package com.google.mlkit.vision.face;

import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's FaceDetection (ML Kit is not served by Maven Central). engine decides
 * which faces an image holds; by default none.
 */
public class FaceDetection {

    public interface Engine {
        List<Face> detect(InputImage image);
    }

    public static Engine engine = image -> Collections.emptyList();

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
