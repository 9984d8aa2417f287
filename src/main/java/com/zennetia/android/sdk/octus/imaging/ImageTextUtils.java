package com.zennetia.android.sdk.octus.imaging;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the scanner: crop straightening, text similarity, geometry and matrix helpers.
 */
public class ImageTextUtils {

    /**
     * Maps the quadrilateral of the four corners onto an upright rectangle whose long side over
     * short side is aspect (homography from the corners, bilinear resampling, edge pixels extended).
     * With fewer than four corners the bounds are cut out instead.
     */
    public static Bitmap cropAndRectify(Bitmap source, RectF bounds, List<Vertex> corners, ImageOrientation orientation, float aspect) {
        if (corners == null || corners.size() != 4) {
            int left = Math.max(0, (int) bounds.left);
            int top = Math.max(0, (int) bounds.top);
            int w = Math.max(1, Math.min(source.getWidth() - left, (int) bounds.width()));
            int h = Math.max(1, Math.min(source.getHeight() - top, (int) bounds.height()));
            return Bitmap.createBitmap(source, left, top, w, h);
        }
        // top-left has the smallest x+y, bottom-right the largest; top-right the smallest y-x
        Vertex tl = corners.get(0), br = corners.get(0), tr = corners.get(0), bl = corners.get(0);
        for (Vertex v : corners) {
            if (v.x + v.y < tl.x + tl.y) tl = v;
            if (v.x + v.y > br.x + br.y) br = v;
            if (v.y - v.x < tr.y - tr.x) tr = v;
            if (v.y - v.x > bl.y - bl.x) bl = v;
        }
        int outW, outH;
        if (orientation == ImageOrientation.VERTICAL) {
            outH = Math.round((distance(tl, bl) + distance(tr, br)) / 2);
            outW = Math.round(outH * aspect);
        } else {
            outW = Math.round((distance(tl, tr) + distance(bl, br)) / 2);
            outH = Math.round(outW / aspect);
        }
        outW = Math.max(outW, 1);
        outH = Math.max(outH, 1);

        List<PointPair> pairs = new ArrayList<>();
        pairs.add(new PointPair(new Point2D(0, 0), new Point2D(tl.x, tl.y)));
        pairs.add(new PointPair(new Point2D(outW - 1, 0), new Point2D(tr.x, tr.y)));
        pairs.add(new PointPair(new Point2D(outW - 1, outH - 1), new Point2D(br.x, br.y)));
        pairs.add(new PointPair(new Point2D(0, outH - 1), new Point2D(bl.x, bl.y)));
        DenseMatrix h = new DenseMatrix(3, 3);
        if (!new HomographySolver(false).computeHomography(pairs, h)) {
            return null;
        }

        int sw = source.getWidth();
        int sh = source.getHeight();
        int[] src = new int[sw * sh];
        source.getPixels(src, 0, sw, 0, 0, sw, sh);
        final double[] m = h.data;
        PixelTransform toSource = new PixelTransform() {
            @Override
            public void compute(int x, int y, Point2F out) {
                double z = m[6] * x + m[7] * y + m[8];
                out.x = (float) ((m[0] * x + m[1] * y + m[2]) / z);
                out.y = (float) ((m[3] * x + m[4] * y + m[5]) / z);
            }
        };
        // each colour channel is resampled with bilinear interpolation; outside the source the
        // edge pixels are extended
        BilinearSampler3 sampler = new BilinearSampler3();
        sampler.setListener(new SeparableFunction(BoundedIndexer.class));
        ResampleOperator<FloatImage, FloatImage> resample = new ResampleOperator<>(new ElementSetter.FloatSetter(), sampler);
        resample.onPointsReady(toSource);
        FloatImage channel = new FloatImage(sw, sh);
        FloatImage warped = new FloatImage(outW, outH);
        int[] out = new int[outW * outH];
        for (int shift = 0; shift <= 24; shift += 8) {
            for (int i = 0; i < src.length; i++) {
                channel.pixels[i] = (src[i] >>> shift) & 0xff;
            }
            resample.onResult(channel, warped);
            for (int i = 0; i < out.length; i++) {
                out[i] |= (Math.min(255, Math.max(0, Math.round(warped.pixels[i]))) & 0xff) << shift;
            }
        }
        return Bitmap.createBitmap(out, outW, outH, Bitmap.Config.ARGB_8888);
    }

    private static float distance(Vertex a, Vertex b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static double similarity(String a, String b) {
        return StringSimilarity.similarity(a, b);
    }

    /**
     * The inner angle, in radians, at the point where segment a ends and segment b starts.
     */
    public static double angleBetween(LineSegment a, LineSegment b) {
        double ax = a.start.x - a.end.x;
        double ay = a.start.y - a.end.y;
        double bx = b.end.x - b.start.x;
        double by = b.end.y - b.start.y;
        double cos = (ax * bx + ay * by) / (Math.hypot(ax, ay) * Math.hypot(bx, by));
        return Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    public static void setLocale(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Writes the transpose of a into b.
     */
    public static void copyInto(DenseMatrix a, DenseMatrix b) {
        b.reshape(a.numCols, a.numRows, false);
        for (int r = 0; r < a.numRows; r++)
            for (int c = 0; c < a.numCols; c++)
                b.data[c * a.numRows + r] = a.data[r * a.numCols + c];
    }

    /**
     * A singular value decomposition: thin vectors, with U, with V.
     */
    public static ValueTransform<DenseMatrix> createFilter(boolean thin, boolean wantU, boolean wantV) {
        return new SvdSolver(thin, wantU, wantV, false);
    }
}
