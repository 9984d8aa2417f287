/*
 * A FrameLayout that, while forceSquare is on, measures with its width spec in both directions, so
 * its height follows its width. forceSquare(boolean) switches the mode and asks for a new layout
 * pass.
 */
package com.lantelio.videoidkyc.flow.modules.productselect.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WidthFitSquareLayout extends FrameLayout {
    /**
     * Starts true, so a layout inflated from XML is square until told otherwise.
     */
    private boolean forceSquare = true;

    public WidthFitSquareLayout(Context context) {
        super(context);
    }

    public WidthFitSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthFitSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WidthFitSquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // When forced, the width spec is reused as the height spec to keep the view square
        super.onMeasure(widthSpec, forceSquare ? widthSpec : heightSpec);
    }

    public void forceSquare(boolean forced) {
        forceSquare = forced;
        // Without this call the new mode would only take effect on some later layout pass.
        requestLayout();
    }
}
