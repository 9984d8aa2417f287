/*
 * Drives a one-shot overlay animation by writing the public alpha, beta and scale fields and
 * requesting an overlay redraw on each update. All animators start together in animatorSet, and
 * their start delays sequence them. Alpha rises from 0 to 1 over the first 333 ms. Beta rises from
 * 0 to 1 and scale falls from 1 to 0.5 between 333 and 766 ms. Alpha falls back to 0 between 667
 * and 1167 ms. The set is only built here, so the caller must start it.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;

public class OverlayAnimator {

  /**
   * The initial values match each animator's starting value, so the fields agree with the
   * animation before the set starts.
   */
  public float alpha = 0.0F;
  public float beta = 0.0F;
  public float scale = 1.0f;

  public final AnimatorSet  animatorSet;

  public OverlayAnimator(GraphicOverlay overlay) {

    // alpha
    ValueAnimator alphaInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    alphaInAnimator.setDuration(333); // 333 ms alpha duration
    alphaInAnimator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns Object, and ofFloat animators yield a Float.
                alpha = (Float) animation.getAnimatedValue();
                // post invalidate whenever alpha changes
                overlay.postInvalidate();
              }
            });

    ValueAnimator alphaOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    alphaOutAnimator.setDuration(500);
    // The alpha-in animator ends at 333 ms, so the two alpha animators never write alpha at the
    // same time.
    alphaOutAnimator.setStartDelay(667);
    alphaOutAnimator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Float) animation.getAnimatedValue();
                // post invalidate whenever alpha changes
                overlay.postInvalidate();
              }
            });

    // beta
    ValueAnimator betaInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    betaInAnimator.setDuration(433);
    betaInAnimator.setStartDelay(333); // wait for alpha to end
    betaInAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
    betaInAnimator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                beta = (Float) animation.getAnimatedValue();
                overlay.postInvalidate();
              }
            });

    // scale
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
    scaleAnimator.setDuration(433);
    scaleAnimator.setStartDelay(333); // wait for alpha to end
    scaleAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
    scaleAnimator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                scale = (Float) animation.getAnimatedValue();
                overlay.postInvalidate();
              }
            });

    ValueAnimator scaleOutAnimator = ValueAnimator.ofInt(0, 0);
    scaleOutAnimator.setDuration(333);
    scaleOutAnimator.setStartDelay(667);

    animatorSet = new AnimatorSet();
    // playTogether starts every animator at once, so ordering comes only from the start delays.
    animatorSet.playTogether(alphaInAnimator, alphaOutAnimator, betaInAnimator, scaleAnimator, scaleOutAnimator);
  }

}
