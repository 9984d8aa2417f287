/*
 * Mirrors a Boolean LiveData onto PaymentOptionFragment's statusView.
 */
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
            // statusView is read from the host at each change; while it is unbound, the change has
            // no effect.
            View statusView = this.host.statusView;
            if (statusView != null) {
                statusView.setVisibility(View.VISIBLE);
            }
        } else {
            View statusView = this.host.statusView;
            if (statusView != null) {
                statusView.setVisibility(View.GONE);
            }
        }
    }
}
