/*
 * A ViewPager that measures each child with unbounded height and then gives itself an exact height
 * equal to the tallest child, so it is as tall as its biggest page rather than taking the parent's
 * full height.
 */
package com.valririo.app.survey.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SurveyTipsViewPager extends ViewPager {
    public SurveyTipsViewPager(Context context) {
        super(context);
    }

    // Wraps the pager's height to its tallest child.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // UNSPECIFIED lets each child report its natural height, and the width spec passes
            // through unchanged.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            if (h > height)
                height = h;
        }
        // With no children, or all of them zero tall, the caller's height spec is kept; children
        // of 120 and 300 px give an EXACTLY spec of 300.
        if (height != 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public SurveyTipsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
