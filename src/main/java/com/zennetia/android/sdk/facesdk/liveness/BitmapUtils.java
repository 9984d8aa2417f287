package com.zennetia.android.sdk.facesdk.liveness;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;
import android.renderscript.ScriptIntrinsicConvolve3x3;

import java.nio.ByteBuffer;

/**
 * Bitmap helpers of the face capture: NV21 frames to bitmaps, face crops, and the RenderScript
 * grey, Laplacian and quality measures.
 */
public class BitmapUtils {

    /** Side of the saved face crop. */
    public static final int FACE_SIZE = 480;

    /**
     * Scales the rectangle about its origin and moves it by (dx, dy).
     */
    public static Rect scaleRect(RectF rect, float scaleX, float scaleY, int dx, int dy) {
        return new Rect((int) (rect.left * scaleX) + dx, (int) (rect.top * scaleY) + dy,
                (int) (rect.right * scaleX) + dx, (int) (rect.bottom * scaleY) + dy);
    }

    /**
     * An NV21 frame as an ARGB bitmap (BT.601); with rotate, turned upright by its rotation.
     */
    public static Bitmap frameToBitmap(FrameData frame, boolean rotate) {
        int w = frame.width;
        int h = frame.height;
        ByteBuffer buffer = frame.buffer.duplicate();
        buffer.rewind();
        byte[] nv21 = new byte[buffer.remaining()];
        buffer.get(nv21);
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int yy = (nv21[y * w + x] & 0xff) - 16;
                int uvIndex = w * h + (y >> 1) * w + (x & ~1);
                int v = uvIndex < nv21.length ? (nv21[uvIndex] & 0xff) - 128 : 0;
                int u = uvIndex + 1 < nv21.length ? (nv21[uvIndex + 1] & 0xff) - 128 : 0;
                if (yy < 0) yy = 0;
                int r = clamp((int) (1.164f * yy + 1.596f * v));
                int g = clamp((int) (1.164f * yy - 0.813f * v - 0.391f * u));
                int b = clamp((int) (1.164f * yy + 2.018f * u));
                argb[y * w + x] = Color.argb(255, r, g, b);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        if (rotate && frame.rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(frame.rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
        }
        return bitmap;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    /**
     * The face crop scaled to FACE_SIZE on its longer side.
     */
    public static Bitmap resizeFace(Bitmap face) {
        float scale = FACE_SIZE / (float) Math.max(face.getWidth(), face.getHeight());
        return Bitmap.createScaledBitmap(face, Math.max(1, Math.round(face.getWidth() * scale)),
                Math.max(1, Math.round(face.getHeight() * scale)), true);
    }

    /**
     * A square of the bitmap: mode 1 the centre square of the shorter side, mode 2 the whole
     * bitmap squeezed to its shorter side.
     */
    public static Bitmap resizeSquare(Bitmap bitmap, int mode) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        if (mode == 1) {
            return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        return Bitmap.createScaledBitmap(bitmap, side, side, true);
    }

    public static Bitmap toGrayscale(RenderScript rs, Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation o = Allocation.createFromBitmap(rs, out);
        ScriptIntrinsicColorMatrix script = ScriptIntrinsicColorMatrix.create(rs, Element.U8_4(rs));
        script.setGreyscale();
        script.forEach(in, o);
        o.copyTo(out);
        return out;
    }

    /**
     * Variance of the Laplacian of a grey bitmap (higher is sharper).
     */
    public static int computeLaplacian(RenderScript rs, Bitmap grey) {
        Bitmap out = Bitmap.createBitmap(grey.getWidth(), grey.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation in = Allocation.createFromBitmap(rs, grey);
        Allocation o = Allocation.createFromBitmap(rs, out);
        ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        script.setInput(in);
        script.setCoefficients(new float[]{0, 1, 0, 1, -4, 1, 0, 1, 0});
        script.forEach(o);
        int n = out.getWidth() * out.getHeight();
        byte[] px = new byte[n * 4];
        o.copyTo(px);
        double sum = 0, sq = 0;
        for (int i = 0; i < px.length; i += 4) {
            int v = px[i] & 0xff;
            sum += v;
            sq += v * v;
        }
        double mean = sum / n;
        return (int) (sq / n - mean * mean);
    }

    /**
     * Clarity: the Laplacian variance weighted by the contrast (standard deviation of grey).
     */
    public static int computeClarityScore(RenderScript rs, Bitmap grey, int laplacianVariance) {
        int[] px = new int[grey.getWidth() * grey.getHeight()];
        grey.getPixels(px, 0, grey.getWidth(), 0, 0, grey.getWidth(), grey.getHeight());
        double sum = 0, sq = 0;
        for (int p : px) {
            int v = p & 0xff;
            sum += v;
            sq += v * v;
        }
        double mean = sum / px.length;
        double std = Math.sqrt(Math.max(0, sq / px.length - mean * mean));
        return (int) (laplacianVariance * Math.min(1.0, std / 32.0) * 10);
    }

    /**
     * Two scores in 0..1: [0] the share of near-white glare pixels (a screen or print reflects
     * light), [1] the share of pixels in flat low-contrast areas (a blurred or low quality copy).
     */
    public static float[] computeSpoofScores(RenderScript rs, Bitmap square) {
        Bitmap grey = toGrayscale(rs, square);
        int w = grey.getWidth(), h = grey.getHeight();
        int[] px = new int[w * h];
        grey.getPixels(px, 0, w, 0, 0, w, h);
        int glare = 0, flat = 0, inner = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int v = px[y * w + x] & 0xff;
                if (v > 245) glare++;
                int gx = (px[y * w + x + 1] & 0xff) - (px[y * w + x - 1] & 0xff);
                int gy = (px[(y + 1) * w + x] & 0xff) - (px[(y - 1) * w + x] & 0xff);
                if (Math.abs(gx) + Math.abs(gy) < 2) flat++;
                inner++;
            }
        }
        if (inner == 0) return new float[]{0, 0};
        return new float[]{glare / (float) inner, flat / (float) inner};
    }
}
