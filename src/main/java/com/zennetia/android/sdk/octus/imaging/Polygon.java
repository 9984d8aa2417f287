package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

/**
 * Polygon with vertices.
 */
public class Polygon implements Serializable, Cloneable {
    /**
     * points.size is the vertex count; items may have more capacity than that.
     */
    public PointArray<IntPoint> points;

    /**
     * Coordinate values are copied through assignFrom instead of sharing the other polygon's point
     * objects.
     */
    public Polygon(Polygon other) {
        points = new PointArray<>(other.points.size, IntPoint::new);
        assignFrom(other);
    }

    /**
     * Assigns data from other polygon to this polygon
     */
    public void assignFrom(Polygon other) {
        // Capacity must be grown before size is raised, so every items[0..size) exists for the
        // field writes.
        points.ensureCapacity(other.points.size);
        points.size = other.points.size;
        for (int i = 0; i < points.size; i++) {
            points.items[i].x = other.points.items[i].x;
            points.items[i].y = other.points.items[i].y;
        }
    }

    /**
     * Coordinates come as x,y pairs: (0,0, 4,0, 4,3) gives three vertices. An odd count throws.
     */
    public Polygon(int... coordinates) {
        if (coordinates.length % 2 == 1) {
            throw new IllegalArgumentException("Expected an even number");
        }
        points = new PointArray<>(coordinates.length / 2,  IntPoint::new);
        points.ensureCapacity(coordinates.length / 2);
        points.size = coordinates.length / 2;
        for (int i = 0, j = 0; i < coordinates.length; i += 2, j++) {
            points.items[j].set(coordinates[i], coordinates[i + 1]);
        }
    }

    /**
     * Computes convexity of this polygon - if the polygon is convex.
     *
     * @return true if all turns go the same way
     */
    public boolean isConvex() {
        // Convex when every turn has cross > 0 or none does; zero (collinear) turns count as not
        // positive. Products are int, so coordinate differences must stay below about 46340. An
        // empty polygon returns true.
        int n = points.size;

        int countPointsOnTheRight = 0;
        for (int i = 0; i < n; i++) {
            int i1 = (i + 1) % n;
            int i2 = (i + 2) % n;
            IntPoint p0 = points.items[i];
            IntPoint p1 = points.items[i1];
            IntPoint p2 = points.items[i2];

            // check the side of the point P[i2]
            int cross = (p0.x - p1.x) * (p2.y - p1.y) - (p0.y - p1.y) * (p2.x - p1.x);
            if (cross > 0) {
                countPointsOnTheRight += 1;
            }
        }

        return (countPointsOnTheRight == 0 || countPointsOnTheRight == n);
    }

    /**
     * Test for clockwise orientation of the points set.
     * This information is useful to recognize the inside-outside ordering of points.
     *
     * @return true if the points occur in clockwise order
     */
    public boolean isClockwise() {
        // Each turn votes +1 for cross > 0 and -1 otherwise, zero included. The square
        // (0,0),(4,0),(4,4),(0,4) gives -16 at every vertex, a sum of -4, so it returns true. An
        // empty list returns false.
        PointList<IntPoint> list = points.list;
        int n = list.size();

        int clockwise = 0;
        for (int i = 0; i < n; i++) {
            int i1 = (i + 1) % n;
            int i2 = (i + 2) % n;
            IntPoint p0 = list.get(i);
            IntPoint p1 = list.get(i1);
            IntPoint p2 = list.get(i2);

            // check the side of the point P[i2]
            int cross = (p0.x - p1.x) * (p2.y - p1.y) - (p0.y - p1.y) * (p2.x - p1.x);
            if (cross > 0) {
                clockwise += 1;
            } else {
                clockwise -= 1;
            }
        }

        return clockwise < 0;
    }

    public IntPoint getPoint(int index) {
        return points.items[index];
    }

    /**
     * Built through the copy constructor rather than super.clone, so the clone gets its own point
     * data.
     */
    @Override
    public Object clone() {
        return new Polygon(this);
    }
}
