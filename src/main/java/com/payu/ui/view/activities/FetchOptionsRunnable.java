/*
 * Starts loading payment options. It notifies the activity's view model, records a start time on
 * it, and hands the view model to the SDK's API layer.
 */
package com.payu.ui.view.activities;

import com.payu.base.models.BaseApiLayer;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.viewmodel.CheckoutViewModel;

public final class FetchOptionsRunnable implements Runnable {
   public final CheckoutActivity activity;

   public FetchOptionsRunnable(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      CheckoutViewModel viewModel = activity.viewModel;
      if (viewModel != null) {
         // Nothing at all happens when the view model is null, so this must run after the activity
         // has set it.
         viewModel.onFetchStarted();
         // The time is taken in epoch milliseconds, after onFetchStarted and just before the
         // request is issued.
         viewModel.fetchStartTime = System.currentTimeMillis();
         BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
         // With no API layer set, the fetch is skipped even though onFetchStarted has already run.
         if (apiLayer != null) {
             apiLayer.fetchPaymentOptions(viewModel);
         }
      }
   }
}
