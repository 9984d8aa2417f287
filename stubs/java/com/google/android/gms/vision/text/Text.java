package com.google.android.gms.vision.text;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Mobile Vision recognised text (GMS Vision is not served by Maven Central).
 */
public interface Text {
    String getValue();

    Rect getBoundingBox();

    List<? extends Text> getComponents();
}
