/*
 * Fills the whole view with half-transparent black except a centred rectangle, worked out from the
 * current size on each draw.
 */
package com.zennetia.android.sdk.scanid.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the screen around the centre frame where the document goes (80% of the width, ratio
 * of a card).
 */
public class FrameOverlayView extends View {
    private final Paint paint = new Paint();

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(128, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() * 0.8f;
        // For a 1000-pixel-wide view: w = 800, h ≈ 506, left = 100, with top centring the frame
        // vertically.
        float h = w / 1.58f;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        Path path = new Path();
        // With even-odd filling, points inside both rectangles count twice and stay unpainted,
        // which cuts the frame out of the shade.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(left, top, left + w, top + h, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
