package com.scanlibrary;

import android.graphics.Bitmap;

/**
 * Stand-in for the scan library's native image helpers (the library is not served by Maven
 * Central): simple Java versions of its measures and crops.
 */
public class ScanActivity {

    private static int[] grey(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
        }
        return px;
    }

    /**
     * Sharpness: variance of the 4-neighbour Laplacian of the grey image.
     */
    public int getQualityBitmapValue(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] g = grey(bitmap);
        double sum = 0, sq = 0;
        int n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int lap = g[i - 1] + g[i + 1] + g[i - w] + g[i + w] - 4 * g[i];
                sum += lap;
                sq += lap * lap;
                n++;
            }
        }
        if (n == 0) return 0;
        double mean = sum / n;
        return (int) (sq / n - mean * mean);
    }

    /**
     * The bottom quarter as the MRZ strip, with the whole image.
     */
    public MrzImages getMRZBitmap(Bitmap bitmap) {
        int top = bitmap.getHeight() * 3 / 4;
        return new MrzImages(Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(), bitmap.getHeight() - top), bitmap);
    }

    public Bitmap getSquareImage(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    public Bitmap getBarcodePDF417Bitmap(Bitmap bitmap) {
        return bitmap;
    }

    public Bitmap getScanVerticalID(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * Number of glare pixels (grey above 240).
     */
    public int getGlareDetectedVar(Bitmap bitmap) {
        int count = 0;
        for (int v : grey(bitmap)) {
            if (v > 240) count++;
        }
        return count;
    }

    /**
     * Stretches each colour channel to the full 0..255 range.
     */
    public Bitmap getMagicColorBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int p : px) {
            for (int c = 0; c < 3; c++) {
                int v = (p >> (16 - 8 * c)) & 0xff;
                min[c] = Math.min(min[c], v);
                max[c] = Math.max(max[c], v);
            }
        }
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xff000000;
            for (int c = 0; c < 3; c++) {
                int v = (px[i] >> (16 - 8 * c)) & 0xff;
                int range = Math.max(1, max[c] - min[c]);
                out |= ((v - min[c]) * 255 / range) << (16 - 8 * c);
            }
            px[i] = out;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getImageWithoutBackground(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
