package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's InputImage (ML Kit is not served by Maven Central): holds the frame.
 */
public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    public final ByteBuffer buffer;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final int format;

    private InputImage(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    /**
     * This takes any format or rotation, while ML Kit throws for rotations other than 0, 90, 180
     * or 270.
     */
    public static InputImage fromByteBuffer(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return new InputImage(buffer, width, height, rotationDegrees, format);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
