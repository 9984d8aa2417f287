/*
 * Holds the views of a redemption summary: an info image, a redeem button, a table row, a circular
 * user image and five text views. A subclass supplies them all through the protected constructor,
 * and the class carries no logic.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.customview.image.CircleImageView;

public abstract class RedeemHistoryBinding extends ViewDataBinding {
    public final AppCompatImageView infoImage;
    public final MaterialButton redeemButton;
    /**
     * Typed as TableRow, so the view in this role must be a TableRow or a subclass of it.
     */
    public final TableRow tableRow;
    public final AppCompatTextView totalRedeemedText;
    public final AppCompatTextView trackAmountText;
    public final CircleImageView userImage;
    public final AppCompatTextView userNameText;
    public final AppCompatTextView zingCashAmountText;
    public final AppCompatTextView zingCashPlusAmountText;


    /**
     * Parameters map to differently named fields: infoImageView → infoImage, tableRow2 → tableRow,
     * totalRedeemed → totalRedeemedText, userName → userNameText. The five AppCompatTextView slots
     * share a type, so their order matters even though the compiler cannot check it.
     */
    protected RedeemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView infoImageView, MaterialButton redeemButton, TableRow tableRow2
            , AppCompatTextView totalRedeemed, AppCompatTextView trackAmount
            , CircleImageView userImage, AppCompatTextView userName
            , AppCompatTextView zingCashAmount, AppCompatTextView zingCashPlusAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoImage = infoImageView;
        this.redeemButton = redeemButton;
        this.tableRow = tableRow2;
        this.totalRedeemedText = totalRedeemed;
        this.trackAmountText = trackAmount;
        this.userImage = userImage;
        this.userNameText = userName;
        this.zingCashAmountText = zingCashAmount;
        this.zingCashPlusAmountText = zingCashPlusAmount;
    }

}
