/*
 * Binds an existing gift-card item view and exposes its card, redeem button, two images, two text
 * views and one plain View. The static inflate methods bind an already created view to
 * item_redeem_gift_cards rather than inflating a new tree.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public abstract class GiftCardItemBinding2 extends ViewDataBinding {
    public final MaterialButton btnGCRedeemNow;
    public final CardView cardGC;
    public final AppCompatImageView imgBgGiftCard;
    public final AppCompatImageView imgGiftCard;
    public final AppCompatTextView txtGiftCardName;
    public final AppCompatTextView txtRedeemAs;
    /**
     * Typed only as View, so only general View methods such as setVisibility apply to it.
     */
    public final View viewDotLine;

    protected GiftCardItemBinding2(final Object bindingComponent, final View root, final int localFieldCount, final MaterialButton btnGCRedeemNow, final CardView cardGC, final AppCompatImageView imgBgGiftCard, final AppCompatImageView imgGiftCard, final AppCompatTextView txtGiftCardName, final AppCompatTextView txtRedeemAs, final View viewDotLine) {
        super(bindingComponent, root, localFieldCount);
        this.btnGCRedeemNow = btnGCRedeemNow;
        this.cardGC = cardGC;
        this.imgBgGiftCard = imgBgGiftCard;
        this.imgGiftCard = imgGiftCard;
        this.txtGiftCardName = txtGiftCardName;
        this.txtRedeemAs = txtRedeemAs;
        this.viewDotLine = viewDotLine;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static GiftCardItemBinding2 inflate(final View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload; the component is passed through to bind, and the result is cast to this
     * type, which assumes the view came from item_redeem_gift_cards.
     */
    @Deprecated
    public static GiftCardItemBinding2 inflate(final View view, final Object component) {
        return (GiftCardItemBinding2) ViewDataBinding.bind(component, view, R.layout.item_redeem_gift_cards);
    }
}
