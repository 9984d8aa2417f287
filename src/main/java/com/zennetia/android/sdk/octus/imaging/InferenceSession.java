/*
 * create loads the interpreter from the cached model file and allocates the input bitmap, pixel
 * array and direct input and output buffers once. The input buffers are sized from the fixed input
 * dimensions and the output buffer from the decoder's output spec. The fields are public and set
 * by create; inputTransform and inverseTransform are left null there.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.tensorflow.lite.Interpreter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A loaded corner model with its buffers. The model is the file ModelCache decrypted into
 * files/proteus_tmp.
 */
public class InferenceSession {
    public static final int MODEL_HASH = 1449405266;
    public static final int INPUT_WIDTH = 288;
    public static final int INPUT_HEIGHT = 512;

    public Interpreter interpreter;
    public ImageProcessor2 decoder;
    public int rotation;
    public Matrix inputTransform;
    public Matrix inverseTransform;
    public Bitmap inputBitmap;
    public int[] pixels;
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;

    public static InferenceSession create(Context context, int rotation, CardCornerDetector decoder) {
        // The model file is named by MODEL_HASH written as decimal text, inside proteus_tmp under
        // the app's files directory.
        File model = new File(context.getFilesDir() + File.separator + "proteus_tmp", String.valueOf(MODEL_HASH));
        InferenceSession session = new InferenceSession();
        session.interpreter = new Interpreter(model);
        session.decoder = decoder;
        session.rotation = rotation;
        // the corner model takes one 288 x 512 RGB float image (see ModelInfoInput)
        OutputSpec out = decoder.frameSource.modelInfoOutput;
        session.inputBitmap = Bitmap.createBitmap(INPUT_WIDTH, INPUT_HEIGHT, Bitmap.Config.ARGB_8888);
        session.pixels = new int[INPUT_WIDTH * INPUT_HEIGHT];
        // Each pixel holds 3 channels of 4-byte floats: 288 * 512 * 3 * 4 = 1,769,472 bytes.
        // Native byte order is used to match what the interpreter reads.
        session.inputBuffer = ByteBuffer.allocateDirect(INPUT_WIDTH * INPUT_HEIGHT * 3 * 4).order(ByteOrder.nativeOrder());
        // This holds one 4-byte value per class for each result; batch and depth are not counted,
        // so 4 classes by 10 results gives 160 bytes.
        session.outputBuffer = ByteBuffer.allocateDirect(out.numClasses * out.numResults * 4).order(ByteOrder.nativeOrder());
        return session;
    }
}
