package com.valririo.app.customview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class QuantityView extends LinearLayout {
    public QuantityView(Context context) {
        super(context);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
