/*
 * Pops the top entry off the checkout activity's fragment back stack whenever a true value is
 * received.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

public final class BackStackPopObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public BackStackPopObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      // A false value does nothing. popBackStack only queues the pop, so it has not happened yet
      // when this method returns.
      if ((Boolean)data) {
         activity.getSupportFragmentManager().popBackStack();
      }
   }
}
