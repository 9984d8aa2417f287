/*
 * Keeps a list of Graphic objects and paints each one over the view in list order, so later
 * entries draw on top of earlier ones. The list can be touched from other threads, so clear and
 * onDraw both take lock, and clear schedules a redraw so the emptied overlay shows.
 */
package com.zennetia.android.sdk.scanid.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws its graphics; the list is guarded by lock.
 */
public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();
    /**
     * Same list object as graphics, not a copy; a change made through either name shows in both
     * and needs lock.
     */
    public final List<Graphic> drawables = graphics;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Something drawn on the overlay.
     */
    public abstract static class Graphic {
        public final GraphicOverlay overlay;
        public final Context context;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
            this.context = overlay.getContext();
        }

        public abstract void draw(Canvas canvas);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
