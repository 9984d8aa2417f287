/*
 * Draws a yellow dot of radius 10 pixels at each point it was last given.
 */
package com.zennetia.android.sdk.scanid.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marks the corner points of a code found in the preview.
 */
public class PointsOverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty so nothing is drawn before setPoints; the loop needs a non-null array.
     */
    private PointF[] points = new PointF[0];

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    public void setPoints(PointF[] points) {
        // Keeps the caller's array itself; the view shows its contents as of the next draw.
        this.points = points;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PointF p : points) {
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }
}
