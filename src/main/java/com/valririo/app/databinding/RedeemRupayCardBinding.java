/*
 * Holds final references to the views of the item_redeem_rupay_card layout. These are a card with
 * background and swipe images, labels, balance, amount, limit, cashback and instant transfer
 * texts, a know more text, a confirm button and a guideline. The constructor only stores what a
 * subclass passes in. bind attaches a binding to an already inflated view: it hands the view and
 * the default component to bindWithComponent, which asks ViewDataBinding.bind for the binding of
 * that layout id and casts it.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public abstract class RedeemRupayCardBinding extends ViewDataBinding {

    public final AppCompatImageView appCompatImageView;
    public final MaterialButton btnConfirmTransfer;
    public final ConstraintLayout constraintLayout2;
    /**
     * A Guideline only positions other views at a fixed offset or fraction inside its
     * ConstraintLayout; it has no content to set.
     */
    public final Guideline guideBalance;
    public final AppCompatImageView imgRupayBg;
    public final AppCompatImageView imgSwipe;
    public final AppCompatTextView labelRedeemRupayCard;
    public final AppCompatTextView labelRupayCard;
    public final ConstraintLayout layoutSwipe;
    public final MaterialCardView materialCardView;
    public final AppCompatTextView txtEarnExtraCB;
    public final AppCompatTextView txtInstantTransfer;
    public final AppCompatTextView txtKnowMore;
    public final AppCompatTextView txtPrepaidAmount;
    public final AppCompatTextView txtPrepaidLimit;
    public final AppCompatTextView txtRupayBalance;

    /**
     * Eight AppCompatTextView, three AppCompatImageView and two ConstraintLayout parameters share
     * types, so a swapped argument compiles and binds the wrong view; keep the subclass's argument
     * order identical.
     */
    protected RedeemRupayCardBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatImageView appCompatImageView
            , final MaterialButton btnConfirmTransfer
            , final ConstraintLayout constraintLayout2
            , final Guideline guideBalance
            , final AppCompatImageView imgRupayBg
            , final AppCompatImageView imgSwipe
            , final AppCompatTextView labelRedeemRupayCard
            , final AppCompatTextView labelRupayCard
            , final ConstraintLayout layoutSwipe
            , final MaterialCardView materialCardView
            , final AppCompatTextView txtEarnExtraCB
            , final AppCompatTextView txtInstantTransfer
            , final AppCompatTextView txtKnowMore
            , final AppCompatTextView txtPrepaidAmount
            , final AppCompatTextView txtPrepaidLimit
            , final AppCompatTextView txtRupayBalance
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.btnConfirmTransfer = btnConfirmTransfer;
        this.constraintLayout2 = constraintLayout2;
        this.guideBalance = guideBalance;
        this.imgRupayBg = imgRupayBg;
        this.imgSwipe = imgSwipe;
        this.labelRedeemRupayCard = labelRedeemRupayCard;
        this.labelRupayCard = labelRupayCard;
        this.layoutSwipe = layoutSwipe;
        this.materialCardView = materialCardView;
        this.txtEarnExtraCB = txtEarnExtraCB;
        this.txtInstantTransfer = txtInstantTransfer;
        this.txtKnowMore = txtKnowMore;
        this.txtPrepaidAmount = txtPrepaidAmount;
        this.txtPrepaidLimit = txtPrepaidLimit;
        this.txtRupayBalance = txtRupayBalance;
    }

    /**
     * Unlike inflate-style methods, this does not create views; the view passed in must already be
     * the root of item_redeem_rupay_card.
     */
    public static RedeemRupayCardBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only if the library returns a RedeemRupayCardBinding for
     * item_redeem_rupay_card; otherwise it throws ClassCastException.
     */
    @Deprecated
    public static RedeemRupayCardBinding bindWithComponent(final View view, final Object bindingComponent) {
        return (RedeemRupayCardBinding) ViewDataBinding.bind(bindingComponent, view,
                R.layout.item_redeem_rupay_card);
    }
}
