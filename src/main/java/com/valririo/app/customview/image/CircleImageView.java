/*
 * A DDImageView with only the two constructors, so it loads URLs the same way and adds no drawing
 * of its own.
 */
package com.valririo.app.customview.image;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends DDImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
