package com.valririo.app.cart.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

/**
 * Fills the three text-view fields of PaymentLineVH. No listeners are set, so unbind() only has to null
 * the fields.
 */
public class PaymentLineItem$PaymentLineVH_ViewBinding implements Unbinder {
    private PaymentLineItem.PaymentLineVH target;

    public PaymentLineItem$PaymentLineVH_ViewBinding(PaymentLineItem.PaymentLineVH target, View source) {
        this.target = target;

        target.textViewQuantity = Utils.findRequiredViewAsType(source, R.id.textViewQuantity, "field 'textViewQuantity'", AppCompatTextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", AppCompatTextView.class);
        target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The first unbind() call sets target to null, so any repeat call throws.
        PaymentLineItem.PaymentLineVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.textViewQuantity = null;
            target.textViewAmount = null;
            target.textViewProductName = null;
        }
    }
}
