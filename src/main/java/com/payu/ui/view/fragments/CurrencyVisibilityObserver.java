/*
 * Shows or hides the multi-currency section of BankListFragment from a Boolean LiveData. On true
 * it computes the payable total as the payment params' amount plus the fragment's
 * additionalAmount, reveals the section, sets its title and an "equivalent to" line built from
 * that total, swaps in the all-currencies icon and hides drawableIcon. On false it only hides the
 * base layout; texts and icons set earlier stay as they were. Every host view is optional, and a
 * missing one just skips its step.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.R;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.utils.AmountFormatter;

import kotlin.text.StringsKt;

public final class CurrencyVisibilityObserver<T> implements Observer<Boolean> {
    public final BankListFragment host;

    public CurrencyVisibilityObserver(BankListFragment bankListFragment) {
        this.host = bankListFragment;
    }

    @Override
    public final void onChanged(Boolean visible) {
        Double amountForComparison;
        if (visible.booleanValue()) {
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            PayUPaymentParams payUPaymentParams;
            String amount;
            Double amountAsDouble;
            if (apiLayer != null && (payUPaymentParams = apiLayer.getPayUPaymentParams()) != null
                    && (amount = payUPaymentParams.getAmount()) != null) {
                // The amount arrives as a string; text that is not a valid number parses to null,
                // and a missing api layer, params object or amount also gives null.
                amountAsDouble = StringsKt.toDoubleOrNull(amount);
            } else {
                amountAsDouble = null;
            }
            if (amountAsDouble != null) {
                // Example: amount "100.50" with additionalAmount 20.0 gives 120.5, which is turned
                // back into the string "120.5" for AmountFormatter.
                amountForComparison = Double.valueOf(amountAsDouble.doubleValue() + this.host.additionalAmount);
            } else {
                amountForComparison = null;
            }
            View multiCurrencyBaseLayout = this.host.multiCurrencyBaseLayout;
            if (multiCurrencyBaseLayout != null) {
                multiCurrencyBaseLayout.setVisibility(View.VISIBLE);
            }
            TextView multiCurrencyTitle = this.host.multiCurrencyTitle;
            if (multiCurrencyTitle != null) {
                Context context = this.host.getContext();
                // Without a context, as when the fragment is detached, the title text is set to
                // null.
                multiCurrencyTitle.setText(context != null ? context.getString(R.string.payu_choose_currency_to_pay) : null);
            }
            TextView equivalentAmountText = this.host.equivalentAmountText;
            if (equivalentAmountText != null) {
                Context context = this.host.getContext();
                String equivalentText = null;
                if (context != null) {
                    // payu_equivalent_to_amount is a format string filled with the formatted
                    // total; when the total is null, AmountFormatter receives null.
                    equivalentText = context.getString(R.string.payu_equivalent_to_amount, AmountFormatter.INSTANCE.format(amountForComparison != null ? String.valueOf(amountForComparison.doubleValue()) : null));
                }
                equivalentAmountText.setText(equivalentText);
            }
            equivalentAmountText = this.host.equivalentAmountText;
            if (equivalentAmountText != null) {
                equivalentAmountText.setVisibility(View.VISIBLE);
            }
            ImageView multiCurrencyIcon = this.host.multiCurrencyIcon;
            if (multiCurrencyIcon != null) {
                multiCurrencyIcon.setImageResource(R.drawable.payu_all_currencies);
            }
            ImageView drawableIcon = this.host.drawableIcon;
            if (drawableIcon != null) {
                drawableIcon.setVisibility(View.GONE);
            }
            return;
        }

        View multiCurrencyBaseLayout = this.host.multiCurrencyBaseLayout;
        if (multiCurrencyBaseLayout != null) {
            multiCurrencyBaseLayout.setVisibility(View.GONE);
        }
    }
}
