/*
 * Draws a count badge inside the drawable's bounds. setCount stores the text, decides whether
 * anything will be drawn and invalidates so the host redraws. draw then paints a filled circle
 * near the top-right of the bounds and centres the count text on it. The paints and the Rect used
 * for text measurement are created once and reused on every draw.
 */
package com.valririo.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The count badge drawn over the cart and notification menu icons: a red dot with the count,
 * nothing when the count is empty or "0".
 */
public class CartCountDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * Starts empty, so willDraw starts false and nothing is drawn before the first setCount.
     */
    private String count = "";
    private boolean willDraw;

    public CartCountDrawable(Context context) {
        // Ten scaled pixels, so the text follows the user's font-size setting; at scaledDensity 3
        // the text is 30 px.
        float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public CartCountDrawable(Context context, int colorRes) {
        this(context);
        // Keeps the white bold text set by the first constructor and only replaces the dot color
        // with the given color resource.
        badgePaint.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
    }

    public void setCount(String count) {
        this.count = count;
        // null, "" and "0" all hide the badge; any other string, such as "00", is drawn exactly as
        // given.
        willDraw = count != null && !count.isEmpty() && !"0".equals(count);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) return;
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the larger side; for 48x48 bounds it is 48/2/2 = 12.
        float radius = Math.max(width, height) / 2 / 2;
        // Positions use only the bounds' size. With width 48 and radius 12, centerX = 48 - 12 - 1
        // + 5 = 40 and centerY = 12 - 5 = 7. The circle's radius is 17.5, so it can reach past the
        // bounds.
        float centerX = width - radius - 1 + 5;
        float centerY = radius - 5;
        canvas.drawCircle(centerX, centerY, radius + 5.5f, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // Moving the baseline down by half the measured text height puts the glyphs roughly
        // centred vertically on the dot.
        canvas.drawText(count, centerX, centerY + textHeight / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
