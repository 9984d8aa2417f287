/*
 * A frame holding a menu toggle and its items. close clears the open flag and hides the items,
 * while the toggle stays visible.
 */
package com.valririo.app.customview.fab;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class FloatingActionMenu extends FrameLayout {
    public FloatingActionMenu(Context context) {
        super(context);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean opened;
    private boolean closedOnTouchOutside;

    public boolean isOpened() {
        return opened;
    }

    /** Folds the menu buttons away. */
    public void close(boolean animate) {
        // Children from index 1 on are hidden at once with no animation; child 0 is left as it is.
        opened = false;
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(GONE);
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }
}
