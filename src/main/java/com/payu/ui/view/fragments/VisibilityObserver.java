package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class VisibilityObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public VisibilityObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        // statusView is shown on true and removed from layout on false.
        if (((Boolean) t).booleanValue()) {
            View view = this.host.statusView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            View view2 = this.host.statusView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
    }
}
