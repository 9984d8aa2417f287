package com.google.android.gms.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Mobile Vision text block (GMS Vision is not served by Maven Central): lines of
 * text, the value being the lines joined by '\n'.
 */
public class TextBlock implements Text {
    private final List<Line> lines;
    private final Rect box;

    public TextBlock(List<Line> lines, Rect box) {
        this.lines = new ArrayList<>(lines);
        this.box = box;
    }

    @Override
    public String getValue() {
        StringBuilder sb = new StringBuilder();
        for (Line l : lines) {
            sb.append(sb.length() > 0 ? "\n" : "").append(l.getValue());
        }
        return sb.toString();
    }

    @Override
    public Rect getBoundingBox() {
        return box;
    }

    public Point[] getCornerPoints() {
        return new Point[]{new Point(box.left, box.top), new Point(box.right, box.top),
                new Point(box.right, box.bottom), new Point(box.left, box.bottom)};
    }

    @Override
    public List<Line> getComponents() {
        return lines;
    }
}
