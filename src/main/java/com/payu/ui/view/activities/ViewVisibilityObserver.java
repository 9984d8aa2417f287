/*
 * Hides the activity's summary view on true and shows it on false. The mapping is inverted
 * compared with ViewShowObserver.
 */
package com.payu.ui.view.activities;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewVisibilityObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ViewVisibilityObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      // The value passed in must not be null; a null summary view just skips the change.
      if ((Boolean)data) {
         if (activity.summaryView != null) {
            activity.summaryView.setVisibility(View.GONE);
         }
      } else {
         if (activity.summaryView != null) {
            activity.summaryView.setVisibility(View.VISIBLE);
         }
      }

   }
}
