/*
 * Click listener that hands every click to CheckoutActivity's static closeOffer helper, passing
 * along the activity captured at construction.
 */
package com.payu.ui.view.activities;

import android.view.View;

public final class CloseOfferClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public CloseOfferClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onClick(View view) {
        CheckoutActivity.closeOffer(this.activity);
    }
}
