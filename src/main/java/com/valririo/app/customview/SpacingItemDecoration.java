/*
 * Offsets can come from a pixel count, a dp conversion or a dimension resource. Each item gets its
 * own margin, so the gap between two neighbours is twice the spacing.
 */
package com.valririo.app.customview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space (in pixels) on every side of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    /** Eight dp. */
    public SpacingItemDecoration(Context context) {
        // For example, at density 2.75 this gives 8 * 2.75 = 22 px.
        this(Math.round(8 * context.getResources().getDisplayMetrics().density));
    }

    public SpacingItemDecoration(Context context, int dimenRes) {
        this(context.getResources().getDimensionPixelSize(dimenRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // First and last items get the same offsets, so the list edges are padded too.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
