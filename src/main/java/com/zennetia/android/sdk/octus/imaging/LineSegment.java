/*
 * Holds the two integer end points of a segment, with equality and hashing based on both points in
 * order.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

public class LineSegment implements Serializable {

    public IntPoint start = new IntPoint();

    public IntPoint end = new IntPoint();

    @Override
    public boolean equals(Object obj) {

        // An object of another type throws ClassCastException, and null throws
        // NullPointerException at b.start. Both are caught and fall back to identity comparison,
        // which is false for null.
        try {
            LineSegment b = (LineSegment) obj;
            return start.equals(b.start) && end.equals(b.end);

        } catch (RuntimeException e) {

        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int result = start == null ? 0 : start.hashCode();
        return 31 * result + (end == null ? 0 : end.hashCode());
    }

    @Override
    public String toString() {
        return "LineSegment2D_I32{" +
                "a=" + start +
                ", b=" + end +
                '}';
    }
}
