/*
 * A DDImageView that is always as tall as it is wide.
 */
package com.valririo.app.customview.image;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends DDImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so a view measured 300 px wide is also 300
        // px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
