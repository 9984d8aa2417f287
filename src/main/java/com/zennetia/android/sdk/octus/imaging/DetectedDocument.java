package com.zennetia.android.sdk.octus.imaging;

import android.graphics.RectF;

import java.util.List;

/**
 * A document found in a frame: its bounding box and its corners.
 */
public class DetectedDocument {
    private final String id;
    private final RectF bounds;
    private final List<Vertex> corners;

    public DetectedDocument(String id, RectF bounds, List<Vertex> corners) {
        this.id = id;
        this.bounds = bounds;
        this.corners = corners;
    }

    public RectF getBounds() {
        return bounds;
    }

    public List<Vertex> getCorners() {
        return corners;
    }

    /**
     * Area of the quadrilateral of the corners (shoelace formula); 0 without four corners.
     */
    public float getArea() {
        if (corners.size() < 3) return 0;
        double sum = 0;
        for (int i = 0; i < corners.size(); i++) {
            Vertex a = corners.get(i);
            Vertex b = corners.get((i + 1) % corners.size());
            sum += (double) a.x * b.y - (double) b.x * a.y;
        }
        return (float) Math.abs(sum / 2);
    }

    @Override
    public String toString() {
        return "DetectedDocument{" + id + ", " + bounds + ", " + corners + "}";
    }
}
