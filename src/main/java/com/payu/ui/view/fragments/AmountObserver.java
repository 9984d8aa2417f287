/*
 * Forwards each amount posted to a Double LiveData to the checkout view model's updateAmount,
 * paired with the fragment's current paymentOption.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.viewmodel.CheckoutViewModel;

public final class AmountObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public AmountObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Double amount = (Double) t;
        PaymentOptionFragment fragment = this.host;
        // Both the view model and paymentOption are read at change time; a null view model drops
        // the update.
        CheckoutViewModel checkoutViewModel = fragment.checkoutViewModel;
        if (checkoutViewModel != null) {
            checkoutViewModel.updateAmount(fragment.paymentOption, amount);
        }
    }
}
