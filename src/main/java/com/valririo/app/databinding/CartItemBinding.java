/*
 * Holds the views of one cart row: the add and remove buttons, two cards, a divider, icons, a
 * store image, an offer container, seven text views and a constraint Barrier. A subclass finds
 * them and passes them to the protected constructor in a fixed order, and callers then read or
 * update them through the public fields. No values are bound here.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.customview.image.DDImageView;

public abstract class CartItemBinding extends ViewDataBinding {
    /**
     * A constraint Barrier draws nothing. It only positions the views constrained to it according
     * to the views it references.
     */
    public final Barrier surchargeBarrier;
    public final AppCompatImageButton addButton;
    public final AppCompatImageButton removeButton;
    public final MaterialCardView cartItemCard;
    public final MaterialCardView surchargeCard;
    /**
     * divider is typed as plain View, so only generic View operations such as visibility are
     * available without a cast.
     */
    public final View divider;
    public final AppCompatImageView deleteIcon;
    public final AppCompatImageView infoIcon;
    public final DDImageView storeImage;
    public final LinearLayout offerLayout;
    public final AppCompatTextView amountText;
    public final AppCompatTextView cashbackAmountText;
    public final AppCompatTextView deliveryText;
    public final AppCompatTextView eVoucherText;
    public final AppCompatTextView offersAvailableText;
    public final AppCompatTextView quantityText;
    public final AppCompatTextView storeNameText;

    /**
     * Parameters keep the layout's short names and fields use longer ones: barrierSurcharge →
     * surchargeBarrier, icDelete → deleteIcon, imgStore → storeImage, txtCbAmount →
     * cashbackAmountText. Seven AppCompatTextView parameters sit next to each other, so swapping
     * two of them compiles but mislabels the row.
     */
    protected CartItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrierSurcharge, AppCompatImageButton btnAdd, AppCompatImageButton btnRemove
            , MaterialCardView cardCartItem, MaterialCardView cardSurcharge
            , View divider, AppCompatImageView icDelete, AppCompatImageView icInfo
            , DDImageView imgStore, LinearLayout offerLayout
            , AppCompatTextView txtAmount, AppCompatTextView txtCbAmount
            , AppCompatTextView txtDelivery, AppCompatTextView txtEVoucher
            , AppCompatTextView txtOffersAvailable, AppCompatTextView txtQuantity, AppCompatTextView txtStoreName) {
        // ViewDataBinding's constructor has to run before any field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.surchargeBarrier = barrierSurcharge;
        this.addButton = btnAdd;
        this.removeButton = btnRemove;
        this.cartItemCard = cardCartItem;
        this.surchargeCard = cardSurcharge;
        this.divider = divider;
        this.deleteIcon = icDelete;
        this.infoIcon = icInfo;
        this.storeImage = imgStore;
        this.offerLayout = offerLayout;
        this.amountText = txtAmount;
        this.cashbackAmountText = txtCbAmount;
        this.deliveryText = txtDelivery;
        this.eVoucherText = txtEVoucher;
        this.offersAvailableText = txtOffersAvailable;
        this.quantityText = txtQuantity;
        this.storeNameText = txtStoreName;
    }

}
