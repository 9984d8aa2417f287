/*
 * Shows a DialogMessage from the view model through PaymentStore, using the message's text and
 * icon resource and the checkout activity.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.ui.model.models.DialogMessage;
import com.payu.ui.model.utils.PaymentStore;

public final class MessageObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public MessageObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      DialogMessage dialogMessage = (DialogMessage)data;
      // A null message is skipped, so clearing the value shows nothing.
      if (dialogMessage != null) {
         PaymentStore.INSTANCE.showMessage(dialogMessage.message, dialogMessage.iconRes, activity);
      }
   }
}
