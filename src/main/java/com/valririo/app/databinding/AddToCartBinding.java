/*
 * Holds final references to one card's button, card, image and two text views. A concrete subclass
 * finds these views and passes them to the protected constructor, which forwards the first three
 * arguments to ViewDataBinding.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class AddToCartBinding extends ViewDataBinding {
    public final MaterialButton addToCartButton;
    public final MaterialCardView mainCard;
    public final AppCompatTextView offerCountText;
    public final AppCompatImageView storeImage;
    public final AppCompatTextView currentPriceText;


    /**
     * Parameter names differ from field names (btnAddToCart goes into addToCartButton, storeImg
     * into storeImage). The assignments decide which view lands in which field, so keep them
     * paired when renaming.
     */
    protected AddToCartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnAddToCart, MaterialCardView mainLayout
            , AppCompatTextView offerCount, AppCompatImageView storeImg
            , AppCompatTextView txtCurrentPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCartButton = btnAddToCart;
        this.mainCard = mainLayout;
        this.offerCountText = offerCount;
        this.storeImage = storeImg;
        this.currentPriceText = txtCurrentPrice;
    }

}
