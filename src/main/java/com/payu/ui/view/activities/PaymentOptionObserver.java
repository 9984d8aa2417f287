/*
 * Records the payment option the user chose on the checkout activity and then tells the activity
 * about the selection, passing its option container.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.base.models.PaymentOption;

public final class PaymentOptionObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public PaymentOptionObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      PaymentOption paymentOption = (PaymentOption)data;
      if (paymentOption != null) {
         // The option is stored first, so the activity's field already holds it when
         // onPaymentOptionSelected runs. A null option changes nothing.
         activity.selectedPaymentOption = paymentOption;
         activity.onPaymentOptionSelected(paymentOption, activity.optionContainer);
      }
   }
}
