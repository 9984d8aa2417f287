/*
 * Draws three white dots in a row and, for one 1.2-second run per animateCircles call, swells each
 * in turn.
 */
package com.zennetia.android.sdk.scanid.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that pulse in turn while a code is being read.
 */
public class DrawCircles extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;

    public DrawCircles(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void animateCircles() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(1200);
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // r keeps all three dots inside the view: centres sit 3r apart, so the row spans 8r at
        // full size, never more than the width.
        float r = Math.min(getHeight() / 2f, getWidth() / 8f);
        for (int i = 0; i < 3; i++) {
            // Dot i peaks when phase is i + 0.5; at phase 1.5 the middle dot gets grow 1 and its
            // neighbours 0, giving radii 0.6r, r, 0.6r.
            float grow = Math.max(0f, 1f - Math.abs(phase - i - 0.5f));
            canvas.drawCircle(getWidth() / 2f + (i - 1) * 3 * r, getHeight() / 2f, r * (0.6f + 0.4f * grow), paint);
        }
    }
}
