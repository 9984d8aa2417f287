/*
 * Abstract holder for a store tile's views: the store image as a DDImageView, plus three text
 * views for the name, offer count and cashback text. Each is set once by the subclass constructor
 * and exposed as a final field.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.DDImageView;

public abstract class StoreItemBinding extends ViewDataBinding {

    public final AppCompatTextView cashbackText;

    public final AppCompatTextView offerCount;

    public final DDImageView storeImg;

    public final AppCompatTextView storeName;

    protected StoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView cashbackText, AppCompatTextView offerCount,
        DDImageView storeImg, AppCompatTextView storeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashbackText = cashbackText;
        this.offerCount = offerCount;
        this.storeImg = storeImg;
        this.storeName = storeName;
    }
}
