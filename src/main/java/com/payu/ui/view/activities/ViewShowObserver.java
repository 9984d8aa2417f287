/*
 * Shows the activity's notice view on true and hides it with GONE on false. GONE also removes the
 * view's space from the layout.
 */
package com.payu.ui.view.activities;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewShowObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ViewShowObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      // The value passed in must not be null, because the cast and unboxing run before any check.
      if ((Boolean)data) {
         if (activity.noticeView != null) {
            activity.noticeView.setVisibility(View.VISIBLE);
         }
      } else {
         if (activity.noticeView != null) {
            activity.noticeView.setVisibility(View.GONE);
         }
      }

   }
}
