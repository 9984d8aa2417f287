/*
 * Abstract frame processor: subclasses turn an image buffer, transform matrix and frame height
 * into a DetectedDocument.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Matrix;

import java.nio.ByteBuffer;

public abstract class ImageProcessor2 {
    public ModelInfo frameSource;
    public abstract DetectedDocument process(ByteBuffer bufferImage, Matrix tranformationMatrix, int inputFrameHeight);
}
