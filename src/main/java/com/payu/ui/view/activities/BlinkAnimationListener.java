/*
 * Makes an animation repeat with a pause between runs. When the animation set ends, it waits two
 * seconds and starts the same set again on the activity's animated view. The loop continues for as
 * long as this listener stays attached to the set.
 */
package com.payu.ui.view.activities;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public final class BlinkAnimationListener implements Animation.AnimationListener {
   public final CheckoutActivity activity;
   public final AnimationSet animationSet;

   public BlinkAnimationListener(CheckoutActivity activity, AnimationSet animationSet) {
      this.activity = activity;
      this.animationSet = animationSet;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Restart the animation after a two second pause
      (new Handler()).postDelayed(new Runnable() {
         public final void run() {
            // The view is read when the delayed task runs, not when it is posted. If the field has
            // been cleared to null during the two seconds, no restart happens and the loop stops.
            final View animatedView = activity.animatedView;
            if (animatedView != null) {
               animatedView.startAnimation(animationSet);
            }

         }
      }, 2000L);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
