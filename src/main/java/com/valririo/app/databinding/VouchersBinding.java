/*
 * Exposes a MaterialTextView label and a RecyclerView for the vouchers layout as public final
 * fields. The constructor sets both after ViewDataBinding gets the root and field count.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class VouchersBinding extends ViewDataBinding {

    public final MaterialTextView labelCBCards;

    public final RecyclerView revVouchers;

    protected VouchersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView labelCBCards, RecyclerView revVouchers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelCBCards = labelCBCards;
        this.revVouchers = revVouchers;
    }
}
