/*
 * Listens for a Boolean value and shows or hides the up (back) arrow in the checkout activity's
 * support action bar. If the activity has no support action bar, nothing happens.
 */
package com.payu.ui.view.activities;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

public final class ActionBarVisibilityObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ActionBarVisibilityObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   /**
    * The Boolean cast and unboxing run before any check, so the value passed in must not be null.
    */
   @Override
   public final void onChanged(Object data) {
      // The flag is passed to setDisplayHomeAsUpEnabled inverted: true gives false, and false gives true.
      if ((Boolean)data) {
         ActionBar actionBar = activity.getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
         }
      } else {
         ActionBar actionBar = activity.getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
         }
      }

   }
}
