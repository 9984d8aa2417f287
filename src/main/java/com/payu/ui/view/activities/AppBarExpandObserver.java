/*
 * Listens for a Boolean value and expands the checkout activity's app bar on true, or collapses it
 * on false.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarExpandObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public AppBarExpandObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   /**
    * The app bar is read from the activity on every call, so a null field just skips the update.
    * The value passed in must be non-null, because it is unboxed.
    */
   @Override
   public final void onChanged(Object data) {
      if ((Boolean)data) {
         AppBarLayout appBarLayout = activity.appBarLayout;
         if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
         }
      } else {
         AppBarLayout appBarLayout = activity.appBarLayout;
         if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
         }
      }

   }
}
