/*
 * Holds the views of a prize row (cashback text, store image and name, and a divider) and binds
 * them to a view already inflated from layout_ipl_prize.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class IplPrizeBinding extends ViewDataBinding {
    public final AppCompatTextView cashbackText;
    public final AppCompatImageView storeImage;
    public final AppCompatTextView storeNameText;
    public final View dividerView;

    protected IplPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView cashbackText
            , AppCompatImageView storeImage
            , AppCompatTextView storeNameText
            , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashbackText = cashbackText;
        this.storeImage = storeImage;
        this.storeNameText = storeNameText;
        this.dividerView = dividerView;
    }

    /**
     * Uses the default component stored on DataBindingUtil, which is null when none has been set.
     */
    public static IplPrizeBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IplPrizeBinding bind(View view, Object component) {
        // The view must come from layout_ipl_prize; the binding returned for it is cast to this
        // type, so a different layout fails here.
        return (IplPrizeBinding) ViewDataBinding.bind(component, view, R.layout.layout_ipl_prize);
    }
}
