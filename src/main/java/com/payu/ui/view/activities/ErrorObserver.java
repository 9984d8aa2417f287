/*
 * Handles an error reported during checkout. It logs the error message to analytics, passes the
 * ErrorResponse to the registered checkout listener if one exists, and then closes the activity.
 */
package com.payu.ui.view.activities;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.utils.AnalyticsHelper;

public final class ErrorObserver<T> implements Observer {
   public final CheckoutActivity activity;

   public ErrorObserver(CheckoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object data) {
      ErrorResponse errorResponse = (ErrorResponse)data;
      // The call to getErrorMessage means the value passed in must be non-null. The analytics
      // record is written before the listener hears of the error.
      AnalyticsHelper.INSTANCE.trackError(activity.getApplicationContext(), errorResponse.getErrorMessage());
      PayUCheckoutProListener payUCheckoutProListener = SdkUiInitializer.INSTANCE.getCheckoutProListener();
      if (payUCheckoutProListener != null)
         payUCheckoutProListener.onError(errorResponse);
      // finish runs whether or not a listener was registered, so every error closes the checkout
      // screen.
      activity.finish();
   }
}
