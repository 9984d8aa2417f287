// Stand-in for the scratch-card view library (not served by Maven Central): a plain card
// container, so layouts holding it inflate. Members the gamification screens call go here.
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScratchCardLayout extends FrameLayout {
    public ScratchCardLayout(Context context) {
        super(context);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Scratching: the card is split into a 10 x 10 grid; each cell a finger crosses counts one
    // percent. Half the card scratched reveals it in full and completes the scratch.
    private static final int GRID = 10, REVEAL_AT_PERCENT = 50;
    private final boolean[] scratched = new boolean[GRID * GRID];
    private android.graphics.drawable.Drawable scratchDrawable;
    private boolean scratchEnabled = true, started, completed;
    private dev.skymansandy.scratchcardlayout.listener.ScratchListener listener;

    public void setScratchDrawable(android.graphics.drawable.Drawable drawable) {
        scratchDrawable = drawable;
        setForeground(drawable);
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    public boolean isScratchEnabled() {
        return scratchEnabled;
    }

    public void setScratchListener(dev.skymansandy.scratchcardlayout.listener.ScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (!scratchEnabled || completed || getWidth() == 0 || getHeight() == 0) return super.onTouchEvent(event);
        if (!started && listener != null) listener.onScratchStarted();
        started = true;
        int col = Math.min(GRID - 1, Math.max(0, (int) (event.getX() * GRID / getWidth())));
        int row = Math.min(GRID - 1, Math.max(0, (int) (event.getY() * GRID / getHeight())));
        scratched[row * GRID + col] = true;
        int percent = 0;
        for (boolean cell : scratched) if (cell) percent++;
        if (listener != null) listener.onScratchProgress(this, percent);
        if (percent >= REVEAL_AT_PERCENT) {
            completed = true;
            setForeground(null);
            if (listener != null) listener.onScratchComplete();
        }
        return true;
    }
}
