package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;

/**
 * Darkens the preview as the fader runs (up to 40% black).
 */
public class OverlayFadeDrawable extends GraphicOverlay.Graphic {
    public final OverlayFader fader;
    public final Paint paint = new Paint();

    public OverlayFadeDrawable(GraphicOverlay overlay, OverlayFader fader) {
        super(overlay);
        this.fader = fader;
        paint.setColor(Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAlpha((int) (102 * fader.fraction));
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    }
}
