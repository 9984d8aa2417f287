/*
 * Reports edits in the input field to the checkout view model. After every change it marks the
 * input as edited, and it sets inputComplete to true only when the text length equals the stored
 * limit.
 */
package com.payu.ui.view.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.payu.ui.viewmodel.CheckoutViewModel;

public final class MaxLengthTextWatcher implements TextWatcher {
   public final MaxLengthObserver observer;
   public final Integer maxLength;

   public MaxLengthTextWatcher(MaxLengthObserver observer, Integer maxLength) {
      this.observer = observer;
      this.maxLength = maxLength;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // The view model is reached through the observer's activity, so it is looked up again on
      // each edit. A null view model means the edit is ignored.
      CheckoutViewModel checkoutViewModel = this.observer.activity.viewModel;
      if (checkoutViewModel != null) {
         String text = editable.toString();
         // The Integer is unboxed here, so the limit must not be null.
         int limit = this.maxLength;
         // This is set on every change, including deletions, so once any edit happens inputEdited
         // stays true.
         checkoutViewModel.inputEdited.setValue(Boolean.TRUE);
         // Example with a limit of 16: 16 characters set inputComplete to true, 15 set it to
         // false. The check is exact equality, so any length other than the limit counts as
         // incomplete.
         if (text.length() == limit) {
            checkoutViewModel.inputComplete.setValue(Boolean.TRUE);
         } else {
            checkoutViewModel.inputComplete.setValue(Boolean.FALSE);
         }
      }

   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
