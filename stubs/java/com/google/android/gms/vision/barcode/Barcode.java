package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Stand-in for a Mobile Vision barcode (GMS Vision is not served by Maven Central).
 */
public class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int QR_CODE = 256;
    public static final int PDF417 = 2048;

    public int format;
    public String rawValue;
    public Point[] cornerPoints = new Point[0];

    /**
     * The smallest rectangle holding the corner points.
     */
    public Rect getBoundingBox() {
        Rect box = new Rect();
        for (Point p : cornerPoints) {
            box.union(p.x, p.y);
        }
        return box;
    }

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }
}
