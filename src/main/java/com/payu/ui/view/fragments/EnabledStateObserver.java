/*
 * Applies a Boolean LiveData to the payment fragment's action controls, treating true as disable:
 * actionText and actionLayout get the negated value, while host.setEnabledState receives the raw
 * value.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class EnabledStateObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public EnabledStateObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean shouldDisable = (Boolean) t;
        TextView actionText = this.host.actionText;
        if (actionText != null) {
            actionText.setEnabled(!shouldDisable.booleanValue());
        }
        View actionLayout = this.host.actionLayout;
        if (actionLayout != null) {
            actionLayout.setEnabled(!shouldDisable.booleanValue());
        }
        // setEnabledState is called even when both views are unbound, so the host sees every
        // change.
        this.host.setEnabledState(shouldDisable.booleanValue());
    }
}
