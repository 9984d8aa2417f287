/*
 * Passes a saved card chosen in the view model to the checkout activity, together with the
 * activity's option container. A null value does nothing.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.base.models.SavedCardOption;

public final class SavedCardObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public SavedCardObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      SavedCardOption savedCardOption = (SavedCardOption)data;
      if (savedCardOption != null) {
         // Unlike PaymentOptionObserver, no selection is stored on the activity here.
         activity.onSavedCardSelected(savedCardOption, activity.optionContainer);
      }
   }
}
