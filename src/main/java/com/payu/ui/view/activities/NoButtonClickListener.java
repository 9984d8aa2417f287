/*
 * Handles the No button of the checkout confirmation sheet: logs a "No" event under the "Checkout
 * L1" screen, then posts true to the view model's dismissConfirmDialog LiveData.
 */
package com.payu.ui.view.activities;

import android.view.View;

import com.payu.ui.model.utils.AnalyticsHelper;
import com.payu.ui.viewmodel.CheckoutViewModel;

public final class NoButtonClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public NoButtonClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.INSTANCE.trackEvent(this.activity.getApplicationContext(), "No", "Checkout L1");
        // If the view model is not yet set, only the analytics event is recorded.
        CheckoutViewModel checkoutViewModel = this.activity.checkoutViewModel;
        if (checkoutViewModel != null) {
            checkoutViewModel.dismissConfirmDialog.setValue(true);
        }
    }
}
