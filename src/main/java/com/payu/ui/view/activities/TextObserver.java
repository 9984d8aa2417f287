/*
 * Writes each received string into the activity's header text view, skipping the update if that
 * view is null.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

public final class TextObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public TextObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      String text = (String)data;
      if (activity.headerText != null)
         activity.headerText.setText(text);
   }
}
