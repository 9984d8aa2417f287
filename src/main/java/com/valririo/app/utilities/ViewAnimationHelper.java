/*
 * Animates views in and out. toggle either expands a hidden view from zero height to its measured
 * content height or collapses a visible one to nothing. slideIn and slideOut move a view by its
 * own height over 500 ms. The height animations resize the layout params on every frame and
 * request layout, so the surrounding views reflow, and their duration scales with the height. Each
 * public method ignores a null view.
 */
package com.valririo.app.utilities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class ViewAnimationHelper {


    private static void collapse(final View v) {

        if (v == null) return;

        // Uses the last measured height. The duration is that height converted to dp, so 300 px at
        // density 2 lasts 150 ms.
        final int height = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view becomes GONE instead of taking height 0; expand later
                // measures again and resets the height.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // 1dp/ms
        a.setDuration((int) (height / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    private static void expand(final View v) {

        if (v == null) return;

        // Measures at the parent's exact width when it is known, so wrapped content reports its
        // real height, and with unbounded height to get the full content size.
        final int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        v.measure(parentWidth > 0
                        ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = v.getMeasuredHeight();

        // The height goes to 0 before the view becomes visible, so the view does not appear at
        // full size for a frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT, so the view can still resize later when
                // its content changes.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (height / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void toggle(View v) {

        if (v == null) return;

        if (v.getVisibility() == View.VISIBLE)
            collapse(v);
        else
            expand(v);

    }

    public static void slideOut(final View v) {
        if (v == null) return;
        if (v.getVisibility() == View.GONE) return;
        Animation animation;
        // Moves down by the view's current height. Fill-after keeps the view at the end position
        // until the listener clears the animation.
        animation = new TranslateAnimation(0, 0, 0, v.getHeight());
        animation.setDuration(500);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void slideIn(final View v) {
        if (v == null) return;
        // Returns early when the view is already visible, so repeated calls do not restart the
        // slide.
        if (v.getVisibility() == View.VISIBLE) return;
        Animation animation;
        // Starts one view-height below the laid-out position, using the last laid-out height from
        // getHeight, and moves up into place.
        animation = new TranslateAnimation(0, 0, v.getHeight(), 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
