/*
 * Holds the views of a redeem-to-account item (icons, a leading image, a UPI card, a NEFT transfer
 * button and labels including the redeem amount) and binds them to a view inflated from
 * item_redeem_to_account.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public abstract class RedeemAccountBinding extends ViewDataBinding {
    public final AppCompatImageView leadingImage;
    public final MaterialButton neftTransferButton;
    public final CardView upiCard;
    public final AppCompatImageView arrowEndIcon;
    public final AppCompatImageView icon;
    public final AppCompatTextView daysLabel;
    public final AppCompatTextView labelText;
    public final AppCompatTextView redeemAmountText;
    public final AppCompatTextView transferUpiLabel;

    /**
     * Parameter order differs from field order: transferUpiLabel comes before labelText and
     * redeemAmountText, and all three are AppCompatTextView, so a misordered call compiles but
     * fills the wrong fields.
     */
    protected RedeemAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView leadingImage
            , MaterialButton neftTransferButton
            , CardView upiCard
            , AppCompatImageView arrowEndIcon
            , AppCompatImageView icon
            , AppCompatTextView daysLabel
            , AppCompatTextView transferUpiLabel
            , AppCompatTextView labelText
            , AppCompatTextView redeemAmountText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingImage = leadingImage;
        this.neftTransferButton = neftTransferButton;
        this.upiCard = upiCard;
        this.arrowEndIcon = arrowEndIcon;
        this.icon = icon;
        this.daysLabel = daysLabel;
        this.transferUpiLabel = transferUpiLabel;
        this.labelText = labelText;
        this.redeemAmountText = redeemAmountText;
    }

    /**
     * Passes the default component from DataBindingUtil to the two-argument bind.
     */
    public static RedeemAccountBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RedeemAccountBinding bind(View view, Object component) {
        // The view must come from item_redeem_to_account; the returned binding is cast to this
        // type.
        return (RedeemAccountBinding) ViewDataBinding.bind(component, view, R.layout.item_redeem_to_account);
    }
}
