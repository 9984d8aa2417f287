/*
 * Switches the checkout layout between two states: notice hidden with the blocking view shown, or
 * blocking view hidden. The content view is made visible in both states.
 */
package com.payu.ui.view.activities;

import android.view.View;

import androidx.lifecycle.Observer;

public final class LayoutStateObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public LayoutStateObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      Boolean value = (Boolean)data;
      // Only an explicit false takes this branch. A null value and true both fall through to the
      // else branch, which hides the blocking view. The notice view is left alone in the else
      // branch.
      if ((value != null) && (!value)) {
         if (activity.noticeView != null) {
            activity.noticeView.setVisibility(View.GONE);
         }

         if (activity.blockingView != null) {
            activity.blockingView.setVisibility(View.VISIBLE);
         }

         if (activity.contentView != null) {
            activity.contentView.setVisibility(View.VISIBLE);
         }
      } else {
         if (activity.blockingView != null) {
            activity.blockingView.setVisibility(View.GONE);
         }

         if (activity.contentView != null) {
            activity.contentView.setVisibility(View.VISIBLE);
         }
      }

   }
}
