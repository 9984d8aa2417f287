/*
 * Closes the checkout activity when a true value arrives. False does nothing.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

public final class FinishOnSuccessObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public FinishOnSuccessObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      if ((Boolean)data) {
         // The progress dialog is dismissed before finish, so it is not left attached to the
         // window of an activity that is closing.
         CheckoutActivity.dismissProgressDialog(activity);
         activity.finish();
      }
   }
}
