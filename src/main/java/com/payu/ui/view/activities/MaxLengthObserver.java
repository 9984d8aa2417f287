/*
 * Applies a maximum length to the activity's input field. On each new value it replaces the
 * field's input filters with a single length filter and swaps in a matching MaxLengthTextWatcher,
 * so that the view model is told when the input reaches that length.
 */
package com.payu.ui.view.activities;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class MaxLengthObserver<T> implements Observer {
   public final CheckoutActivity activity;
   /**
    * This is the watcher this observer added last. It is kept so it can be removed before a new
    * one is added; otherwise every length change would leave another watcher on the field.
    */
   private MaxLengthTextWatcher textWatcher;

   public MaxLengthObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      Integer maxLength = (Integer)data;
      TextView inputField = activity.inputField;
      if (inputField != null) {
         InputFilter[] filters = new InputFilter[1];
         // The value is unboxed here, so null throws. setFilters replaces all filters already on
         // the field, not just an earlier length filter.
         filters[0] = new InputFilter.LengthFilter(maxLength);
         inputField.setFilters(filters);
      }
      inputField = activity.inputField;
      if (inputField != null) {
          if (textWatcher != null)
              inputField.removeTextChangedListener(textWatcher);
          // The new watcher gets the same limit as the filter, so its completeness check matches
          // the length that can actually be typed.
          textWatcher = new MaxLengthTextWatcher(this, maxLength);
          inputField.addTextChangedListener(textWatcher);
      }
   }
}
