/*
 * Holds the views of one store row: cashback, store name and gift card count text, a store image,
 * the row's ConstraintLayout and a plain divider View. A subclass passes them in through the
 * protected constructor, and nothing else happens here.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class StoreCashbackBinding extends ViewDataBinding {
    public final AppCompatTextView cashbackText;
    public final ConstraintLayout mainLayout;
    public final AppCompatImageView storeImage;
    public final AppCompatTextView storeNameText;
    public final AppCompatTextView giftCardCountText;
    /**
     * Typed as View, so without a cast only generic View calls such as setVisibility apply.
     */
    public final View divider;


    /**
     * The parameter viewDivider fills the field divider. The other parameters match their field
     * names.
     */
    protected StoreCashbackBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView cashbackText, ConstraintLayout mainLayout
            , AppCompatImageView storeImage, AppCompatTextView storeNameText
            , AppCompatTextView giftCardCountText, View viewDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashbackText = cashbackText;
        this.mainLayout = mainLayout;
        this.storeImage = storeImage;
        this.storeNameText = storeNameText;
        this.giftCardCountText = giftCardCountText;
        this.divider = viewDivider;
    }

}
