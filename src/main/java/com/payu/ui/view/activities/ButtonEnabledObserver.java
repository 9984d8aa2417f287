/*
 * Enables or disables the checkout activity's action button, based on the received flag and on the
 * visibility of the activity's blocking view. A disabled button is also dimmed to half opacity.
 */
package com.payu.ui.view.activities;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ButtonEnabledObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ButtonEnabledObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      boolean enabled = (Boolean)data;
      // The button is only enabled while the blocking view is hidden
      boolean blockingViewGone = (activity.blockingView != null) && (activity.blockingView.getVisibility() == View.GONE);
      // Example: if enabled is true but the blocking view is VISIBLE, or the blocking view is
      // null, the button gets alpha 0.5 and is disabled. Only true together with a GONE blocking
      // view gives alpha 1.0 and an enabled button.
      if ((enabled && blockingViewGone)) {
         if (activity.actionButton != null) {
            activity.actionButton.setAlpha(1.0f);
         }
         if (activity.actionButton != null) {
            activity.actionButton.setEnabled(true);
         }
      } else {
         if (activity.actionButton != null) {
            activity.actionButton.setAlpha(0.5f);
         }
         if (activity.actionButton != null) {
            activity.actionButton.setEnabled(false);
         }
      }
   }
}
