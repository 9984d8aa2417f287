/*
 * Writes each received string into the activity's notice text view, skipping the update if that
 * view is null.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

public final class TextViewObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public TextViewObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      String text = (String)data;
      if (activity.noticeText != null) {
         activity.noticeText.setText(text);
      }
   }
}
