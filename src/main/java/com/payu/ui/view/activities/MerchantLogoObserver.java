/*
 * Shows each posted Drawable in the img_merchant_logo ImageView, which is looked up on the
 * activity's own layout rather than the bottom sheet on every change.
 */
package com.payu.ui.view.activities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class MerchantLogoObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public MerchantLogoObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object t) {
        ((ImageView) this.activity.findViewById(R.id.img_merchant_logo)).setImageDrawable((Drawable) t);
    }
}
