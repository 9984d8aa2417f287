/*
 * An observer whose onChanged ignores every value. It stores the checkout activity but never reads
 * it.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

public final class NoOpIntObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public NoOpIntObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      // The observed value is not used
   }
}
