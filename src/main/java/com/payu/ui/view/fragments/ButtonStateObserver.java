/*
 * Mirrors a Boolean LiveData onto the payment fragment's pay button: true makes it fully opaque
 * and clickable, false dims it to half opacity and disables it.
 */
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
        if (((Boolean) t).booleanValue()) {
            // payButton is read from the host on each change; alpha only dims it, while setEnabled
            // is what stops clicks.
            View payButton = this.host.payButton;
            if (payButton != null) {
                payButton.setAlpha(1.0f);
            }
            if (payButton != null) {
                payButton.setEnabled(true);
            }
        } else {
            View payButton = this.host.payButton;
            if (payButton != null) {
                payButton.setAlpha(0.5f);
            }
            if (payButton != null) {
                payButton.setEnabled(false);
            }
        }
    }
}
