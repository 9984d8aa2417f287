package com.payu.ui.view.activities;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Applies a maximum length to the input field and tracks when it is reached.
 */
public final class MaxLengthObserver<T> implements Observer {
   public final CheckoutActivity activity;
   private MaxLengthTextWatcher textWatcher;

   public MaxLengthObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      Integer num = (Integer)data;
      TextView editText = activity.inputField;
      if (editText != null) {
         // setFilters replaces every existing filter, so any earlier input filter is dropped.
         InputFilter[] inputFilterArr = new InputFilter[1];
         inputFilterArr[0] = new InputFilter.LengthFilter(num);
         editText.setFilters(inputFilterArr);
      }
      TextView editText2 = activity.inputField;
      if (editText2 != null) {
          if (textWatcher != null)
              editText2.removeTextChangedListener(textWatcher);
          textWatcher = new MaxLengthTextWatcher(this, num);
          editText2.addTextChangedListener(textWatcher);
      }
   }
}
