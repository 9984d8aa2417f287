/*
 * A plain view used as a divider; setDashColor paints the whole view in one solid background
 * color.
 */
package com.valririo.app.customview;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class DividerView extends View {
    public DividerView(Context context) {
        super(context);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDashColor(int color) {
        setBackgroundColor(color);
    }
}
