/*
 * Disables interaction with the checkout activity when a true value arrives.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

public final class ShowHideObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ShowHideObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      // False does nothing, so interaction is not turned back on here.
      if ((Boolean)data) {
         CheckoutActivity.disableInteraction(activity);
      }
   }
}
