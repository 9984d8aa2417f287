/*
 * Abstract holder for a payment options view with two lists, one for payment modes and one for
 * payment offers, each paired with a heading text view. A subclass constructor assigns all four
 * once, and being final they are never reassigned.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentOptionsBinding extends ViewDataBinding {

    public final RecyclerView rcvPaymentModes;

    public final RecyclerView rcvPaymentOffers;

    public final AppCompatTextView tvPaymentModes;

    public final AppCompatTextView tvTopOffers;

    protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rcvPaymentModes, RecyclerView rcvPaymentOffers, AppCompatTextView tvPaymentModes,
        AppCompatTextView tvTopOffers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcvPaymentModes = rcvPaymentModes;
        this.rcvPaymentOffers = rcvPaymentOffers;
        this.tvPaymentModes = tvPaymentModes;
        this.tvTopOffers = tvTopOffers;
    }
}
