package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Mobile Vision text line (GMS Vision is not served by Maven Central).
 */
public class Line implements Text {
    private final String value;
    private final Rect box;

    public Line(String value, Rect box) {
        this.value = value;
        this.box = box;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Rect getBoundingBox() {
        return box;
    }

    @Override
    public List<? extends Text> getComponents() {
        return Collections.emptyList();
    }
}
