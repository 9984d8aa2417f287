package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ButtonStateObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public ButtonStateObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        // True enables payButton at full opacity. False disables it at half opacity, so its look
        // matches whether it accepts taps.
        if (((Boolean) t).booleanValue()) {
            View view = this.host.payButton;
            if (view != null) {
                view.setAlpha(1.0f);
            }
            if (view != null) {
                view.setEnabled(true);
            }
        } else {
            View view = this.host.payButton;
            if (view != null) {
                view.setAlpha(0.5f);
            }
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }
}
