/*
 * Click listener that, like CloseOfferClickListener, hands every click to CheckoutActivity's
 * static closeOffer with the captured activity.
 */
package com.payu.ui.view.activities;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public ToolbarBackClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onClick(View view) {
        CheckoutActivity.closeOffer(this.activity);
    }
}
