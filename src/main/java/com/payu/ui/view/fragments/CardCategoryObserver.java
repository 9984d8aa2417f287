/*
 * Stores each non-null card category string from a LiveData into the CardBinInfo of the payment
 * option held by PaymentOptionViewModel. It first creates an empty CardBinInfo when the option has
 * none, so the category has somewhere to go, then sets the category on it. Null categories, a
 * missing view model or a missing option leave everything unchanged.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.base.models.CardBinInfo;
import com.payu.base.models.PaymentOption;
import com.payu.ui.viewmodel.PaymentOptionViewModel;

public final class CardCategoryObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public CardCategoryObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        String category = (String) t;
        if (category != null) {
            PaymentOptionViewModel paymentOptionViewModel = this.host.paymentOptionViewModel;
            PaymentOption currentOption;
            CardBinInfo cardBinInfo;
            if (paymentOptionViewModel != null && (currentOption = paymentOptionViewModel.paymentOption) != null) {
                cardBinInfo = currentOption.getCardBinInfo();
            } else {
                cardBinInfo = null;
            }
            // For example, an option without bin info that receives a category gets a new
            // CardBinInfo, and the re-read below then finds it and stores the category.
            if (cardBinInfo == null) {
                paymentOptionViewModel = this.host.paymentOptionViewModel;
                PaymentOption paymentOption = paymentOptionViewModel != null ? paymentOptionViewModel.paymentOption : null;
                if (paymentOption != null) {
                    paymentOption.setCardBinInfo(new CardBinInfo());
                }
            }
            paymentOptionViewModel = this.host.paymentOptionViewModel;
            if (!(paymentOptionViewModel == null || (currentOption = paymentOptionViewModel.paymentOption) == null)) {
                CardBinInfo paymentOptionCardBinInfo = currentOption.getCardBinInfo();
                if (paymentOptionCardBinInfo != null) {
                    paymentOptionCardBinInfo.setCardCategory(category);
                }
            }
        }
    }
}
