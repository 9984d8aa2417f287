/*
 * Builds a translucent white oval that fills the layout, plus an animator set that scales the oval
 * from 0.6 to 1.4 while fading it from opaque to clear, repeating without end. The constructor
 * only prepares these pieces. Callers start the set, make rippleView visible and keep isAnimating
 * in step through the public fields.
 */
package com.zennetia.android.sdk.scanid.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A ripple that pulses out from behind the capture button.
 */
public class RipplePulseLayout extends RelativeLayout {
    public final View rippleView;
    /**
     * Holds the three animators built below. Each one repeats on its own, so the set as a whole
     * never reaches its end.
     */
    public final AnimatorSet animator = new AnimatorSet();
    public boolean isAnimating;

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rippleView = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // An alpha of 90 out of 255 makes the oval roughly 35% opaque before the alpha animator
        // scales it further.
        circle.setColor(Color.argb(90, 255, 255, 255));
        rippleView.setBackground(circle);
        // The oval starts hidden, so nothing shows until a caller makes it visible.
        rippleView.setVisibility(INVISIBLE);
        addView(rippleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rippleView, "scaleX", 0.6f, 1.4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rippleView, "scaleY", 0.6f, 1.4f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rippleView, "alpha", 1f, 0f);
        // Every animator gets the same 1200 ms cycle, so size and fade stay in step on each
        // repeat.
        for (ObjectAnimator a : new ObjectAnimator[]{scaleX, scaleY, alpha}) {
            a.setRepeatCount(ValueAnimator.INFINITE);
            a.setDuration(1200);
        }
        animator.playTogether(scaleX, scaleY, alpha);
    }
}
