/*
 * Abstract binding for one transaction row. It has final view fields for the card, the amount, the
 * credit and debit arrows, a coupon code row with a copy icon, a buy button and several text
 * views. It also carries a ZingcoinTransaction variable that a subclass stores through
 * setTransaction. The constructor assigns only the views, so the transaction field stays null
 * until setTransaction is called.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.networkapi.model.ZingcoinTransaction;

public abstract class ZingcoinTransactionItemBinding extends ViewDataBinding {

    /**
     * A barrier sits at the edge of the views it references, so other views can align to whichever
     * of them reaches furthest.
     */
    public final Barrier barrierAmount;

    public final MaterialButton btnBuyNow;

    public final MaterialCardView cvItemView;

    public final AppCompatImageView ivCopyButton;

    public final AppCompatImageView ivCreditArrow;

    public final AppCompatImageView ivDashedLine;

    public final AppCompatImageView ivDebitArrow;

    public final TableRow trCouponCode;

    /**
     * Unlike the view fields, this one is protected and mutable. It starts null and is written by
     * a subclass's setTransaction.
     */
    protected ZingcoinTransaction transaction;

    public final AppCompatTextView tvAmount;

    public final AppCompatTextView tvCashbackInfo;

    public final AppCompatTextView tvCouponCode;

    public final AppCompatTextView tvDescription;

    public final AppCompatTextView tvDetails;

    public final AppCompatTextView tvExpiry;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvZingcoins;

    protected ZingcoinTransactionItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrierAmount, MaterialButton btnBuyNow,
        MaterialCardView cvItemView, AppCompatImageView ivCopyButton,
        AppCompatImageView ivCreditArrow, AppCompatImageView ivDashedLine,
        AppCompatImageView ivDebitArrow, TableRow trCouponCode, AppCompatTextView tvAmount,
        AppCompatTextView tvCashbackInfo, AppCompatTextView tvCouponCode,
        AppCompatTextView tvDescription, AppCompatTextView tvDetails, AppCompatTextView tvExpiry,
        AppCompatTextView tvTitle, AppCompatTextView tvZingcoins) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierAmount = barrierAmount;
        this.btnBuyNow = btnBuyNow;
        this.cvItemView = cvItemView;
        this.ivCopyButton = ivCopyButton;
        this.ivCreditArrow = ivCreditArrow;
        this.ivDashedLine = ivDashedLine;
        this.ivDebitArrow = ivDebitArrow;
        this.trCouponCode = trCouponCode;
        this.tvAmount = tvAmount;
        this.tvCashbackInfo = tvCashbackInfo;
        this.tvCouponCode = tvCouponCode;
        this.tvDescription = tvDescription;
        this.tvDetails = tvDetails;
        this.tvExpiry = tvExpiry;
        this.tvTitle = tvTitle;
        this.tvZingcoins = tvZingcoins;
    }

    /**
     * The only variable setter declared here, and no getter is declared, so subclasses read the
     * current value through the protected field.
     */
    public abstract void setTransaction(ZingcoinTransaction transaction);
}
