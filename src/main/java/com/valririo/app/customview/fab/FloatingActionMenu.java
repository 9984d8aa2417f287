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
}
