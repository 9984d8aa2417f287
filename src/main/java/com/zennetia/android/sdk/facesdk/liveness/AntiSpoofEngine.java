/*
 * Scores a face for spoofing with two TensorFlow Lite models loaded from files under
 * files/facesdk. detect clamps the face rectangle to the frame, scales the crop to width x height,
 * packs it as RGB floats in 0..1 and runs both models on the same buffer. The second output of
 * each model is averaged: above 0.5 the label is "spoof", otherwise "real", and a face entirely
 * outside the frame gives "none" with 0.
 */
package com.zennetia.android.sdk.facesdk.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;

import org.tensorflow.lite.Interpreter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Two anti-spoof models run on the face crop scaled to width x height. detect gives the label
 * ("real" or "spoof") and the averaged spoof score. The models are files under files/facesdk.
 */
public class AntiSpoofEngine {
    public static final String DEFAULT_MODEL = "antispoof";

    public final Interpreter primaryModel;
    public final Interpreter secondaryModel;
    public final int width;
    public final int height;
    public final boolean useGpu;

    private AntiSpoofEngine(Interpreter primary, Interpreter secondary, int width, int height, boolean useGpu) {
        this.primaryModel = primary;
        this.secondaryModel = secondary;
        this.width = width;
        this.height = height;
        this.useGpu = useGpu;
    }

    /**
     * Loads model + "_1.tflite" and model + "_2.tflite", for example antispoof_1.tflite and
     * antispoof_2.tflite.
     */
    public static AntiSpoofEngine create(File filesDir, int width, int height, String model, boolean useGpu) {
        File dir = new File(filesDir, "facesdk");
        return new AntiSpoofEngine(new Interpreter(new File(dir, model + "_1.tflite")),
                new Interpreter(new File(dir, model + "_2.tflite")), width, height, useGpu);
    }

    public Pair<String, Float> detect(Bitmap frame, Rect face, Context context) {
        // Clamps the face to the frame; for example, left -20 becomes 0, and a right edge past a
        // 640-wide frame becomes 640.
        Rect box = new Rect(Math.max(0, face.left), Math.max(0, face.top),
                Math.min(frame.getWidth(), face.right), Math.min(frame.getHeight(), face.bottom));
        if (box.width() <= 0 || box.height() <= 0) {
            return new Pair<>("none", 0f);
        }
        Bitmap crop = Bitmap.createScaledBitmap(Bitmap.createBitmap(frame, box.left, box.top, box.width(), box.height()), width, height, true);
        // Three float channels of four bytes per pixel in native order, so an 80x80 input takes
        // 76800 bytes.
        ByteBuffer input = ByteBuffer.allocateDirect(width * height * 3 * 4).order(ByteOrder.nativeOrder());
        int[] px = new int[width * height];
        crop.getPixels(px, 0, width, 0, 0, width, height);
        // Pixels go row by row as R, G, B with alpha dropped, each byte divided by 255.
        for (int p : px) {
            input.putFloat(((p >> 16) & 0xff) / 255f);
            input.putFloat(((p >> 8) & 0xff) / 255f);
            input.putFloat((p & 0xff) / 255f);
        }
        float[][] out1 = new float[1][2];
        float[][] out2 = new float[1][2];
        // Each run reads from the buffer's position, so it is rewound after filling and again
        // between the two models.
        input.rewind();
        primaryModel.run(input, out1);
        input.rewind();
        secondaryModel.run(input, out2);
        // Index 1 is taken as the spoof score; for example, 0.7 and 0.4 average 0.55, which is
        // labelled spoof.
        float spoof = (out1[0][1] + out2[0][1]) / 2;
        return new Pair<>(spoof > 0.5f ? "spoof" : "real", spoof);
    }
}
