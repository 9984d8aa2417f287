package org.tensorflow.lite;

import java.io.File;

/**
 * Stand-in for the TensorFlow Lite interpreter (its native engine does not load on the JVM): it
 * opens the model file and runs no model, so the output buffer keeps what it held.
 */
public class Interpreter {
    private final File model;

    public Interpreter(File model) {
        if (!model.isFile()) {
            throw new IllegalArgumentException("Model file not found: " + model);
        }
        this.model = model;
    }

    public void run(Object input, Object output) {
    }

    public void close() {
    }
}
