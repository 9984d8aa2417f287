/*
 * Handles the Yes button of the checkout confirmation sheet: logs a "Yes" event under "Checkout
 * L1", then calls the view model's onYesClicked.
 */
package com.payu.ui.view.activities;

import android.view.View;

import com.payu.ui.model.utils.AnalyticsHelper;
import com.payu.ui.viewmodel.CheckoutViewModel;

public final class YesButtonClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public YesButtonClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.INSTANCE.trackEvent(this.activity.getApplicationContext(), "Yes", "Checkout L1");
        // With no view model set, the click is only logged.
        CheckoutViewModel checkoutViewModel = this.activity.checkoutViewModel;
        if (checkoutViewModel != null) {
            checkoutViewModel.onYesClicked();
        }
    }
}
