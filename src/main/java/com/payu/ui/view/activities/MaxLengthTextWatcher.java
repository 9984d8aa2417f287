package com.payu.ui.view.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.payu.ui.viewmodel.CheckoutViewModel;

/**
 * Reports edit and completion state to the view model after every text change.
 */
public final class MaxLengthTextWatcher implements TextWatcher {
   public final MaxLengthObserver observer;
   public final Integer maxLength;

   public MaxLengthTextWatcher(MaxLengthObserver observer, Integer i) {
      this.observer = observer;
      this.maxLength = i;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Without a view model, changes are dropped and maxLength is never unboxed.
      CheckoutViewModel checkoutViewModel = this.observer.activity.viewModel;
      if (checkoutViewModel != null) {
         String text = editable.toString();
         int intValue = this.maxLength;
         checkoutViewModel.inputEdited.setValue(Boolean.TRUE);
         // Complete only on an exact match. With maxLength 6, "12345" gives FALSE and "123456"
         // gives TRUE.
         if (text.length() == intValue) {
            checkoutViewModel.inputComplete.setValue(Boolean.TRUE);
         } else {
            checkoutViewModel.inputComplete.setValue(Boolean.FALSE);
         }
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }
}
