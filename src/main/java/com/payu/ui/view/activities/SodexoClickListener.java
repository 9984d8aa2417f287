/*
 * Handles a click on a Sodexo card option. When the device is online it logs the choice to
 * analytics and passes the card to the view model. When offline it blocks interaction, registers a
 * receiver for connectivity changes, and shows a no-internet message.
 */
package com.payu.ui.view.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import com.payu.base.models.SodexoCardOption;
import com.payu.ui.R;
import com.payu.ui.model.managers.NetworkManager;
import com.payu.ui.model.utils.AnalyticsHelper;
import com.payu.ui.model.utils.PaymentStore;
import com.payu.ui.viewmodel.CheckoutViewModel;

public final class SodexoClickListener implements View.OnClickListener {
   public final CheckoutActivity activity;
   public final SodexoCardOption sodexoCardOption;

   public SodexoClickListener(CheckoutActivity activity, SodexoCardOption sodexoCardOption) {
      this.activity = activity;
      this.sodexoCardOption = sodexoCardOption;
   }

   @Override
   public final void onClick(View view) {
      PaymentStore paymentStore = PaymentStore.INSTANCE;
      // The online check uses the application context, so it does not depend on this activity's
      // window.
      if (paymentStore.isOnline(activity.getApplicationContext())) {
         // The third argument is passed as null for this kind of option.
         AnalyticsHelper.INSTANCE.trackPaymentOption(activity.getApplicationContext(), this.sodexoCardOption, null);
         CheckoutViewModel viewModel = activity.viewModel;
         // If the view model is null, only the analytics event is recorded.
         if (viewModel != null) {
            viewModel.onSodexoCardSelected(sodexoCardOption);
         }
      } else {
         // Interaction is disabled before the receiver is registered and the message is shown.
         CheckoutActivity.disableInteraction(activity);
         Context context = activity.getApplicationContext();
         NetworkManager.ConnectivityReceiver receiver = new NetworkManager.ConnectivityReceiver();
         // The receiver is placed in NetworkManager's static field, which is shared across the
         // whole app. Any receiver held there before is overwritten.
         NetworkManager.connectivityReceiver = receiver;
         // CONNECTIVITY_ACTION is the platform's broadcast for changes in network connectivity.
         IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
         if (context != null) {
            context.registerReceiver(receiver, intentFilter);
         }

         // The application context is dereferenced here without a check, even though the lines
         // above test it for null.
         paymentStore.showMessage(activity.getApplicationContext().getString(R.string.payu_no_internet_connection), R.drawable.payu_no_internet, activity);
      }

   }
}
