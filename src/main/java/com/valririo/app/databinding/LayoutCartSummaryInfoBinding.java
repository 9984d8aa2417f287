/*
 * View binding created by the cart screen binding from its inLayoutCartInfo include. bind casts
 * the include's root to LinearLayout, and the constructor resolves each public field by id once.
 * The fields therefore stay fixed for the binding's life while callers change the views' contents.
 * getRoot returns that same include view.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

/**
 * View binding of the cart screen's coupon, gift card and payment summary block
 * (R.layout.layout_cart_summary_info), written from CartActivityNew.
 */
public final class LayoutCartSummaryInfoBinding implements ViewBinding {
    /**
     * Root of the included block. The findViewById lookups search only its subtree, so views with
     * the same ids elsewhere on the cart screen are not picked up.
     */
    private final LinearLayout rootView;
    public final AppCompatEditText etCouponCode;
    public final MaterialButton btnApplyCoupon;
    public final MaterialButton btnRemoveCoupon;
    public final LottieAnimationView couponProgress;
    public final LinearLayout layoutCouponStatus;
    public final AppCompatImageView imgCouponStatus;
    public final AppCompatTextView txtCouponStatus;
    public final LinearLayout layoutAppliedGiftCards;
    public final AppCompatTextView txtGiftCardStatus;
    public final MaterialButton btnApplyGiftCard;
    public final MaterialButton btnChangeGC;
    public final AppCompatImageView infoAddGC;
    public final LinearLayout layoutPaymentDetails;
    public final AppCompatTextView txtTotalQuantity;
    public final AppCompatTextView txtCartAmount;
    public final AppCompatTextView labelHandlingFees;
    public final AppCompatTextView txtHandlingFees;
    /**
     * dividerHandlingFees and dividerGcCharges are typed as plain View, so any view class under
     * those ids passes the cast.
     */
    public final View dividerHandlingFees;
    public final AppCompatTextView labelGcCharges;
    public final AppCompatTextView txtGcCharges;
    public final View dividerGcCharges;
    public final LinearLayout layoutSavings;
    public final AppCompatTextView labelProductDiscount;
    public final AppCompatTextView txtProductDiscount;
    public final AppCompatTextView labelDirectDiscount;
    public final AppCompatTextView txtDirectDiscount;
    public final AppCompatTextView labelWalletUsed;
    public final AppCompatTextView txtWalletUsed;
    public final AppCompatTextView labelAppliedGcAmount;
    public final AppCompatTextView txtAppliedGcAmount;
    public final AppCompatTextView txtPayableAmount;
    public final LinearLayout layoutEffectivePrice;
    public final AppCompatTextView labelEffectivePrice;
    public final AppCompatTextView txtEffectivePrice;
    public final AppCompatTextView txtCashback;
    public final AppCompatTextView txtEffectivePriceNote;
    /**
     * Declared as TextView rather than AppCompatTextView, so the layout may use any TextView
     * subclass for this id.
     */
    public final TextView txtNeedHelp;

    private LayoutCartSummaryInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup is independent of the others. Each assignment casts the found view to the
        // field's type, so a layout view of the wrong class throws ClassCastException during bind.
        // An absent id leaves that field null for the caller to check.
        etCouponCode = rootView.findViewById(R.id.etCouponCode);
        btnApplyCoupon = rootView.findViewById(R.id.btnApplyCoupon);
        btnRemoveCoupon = rootView.findViewById(R.id.btnRemoveCoupon);
        couponProgress = rootView.findViewById(R.id.couponProgress);
        layoutCouponStatus = rootView.findViewById(R.id.layoutCouponStatus);
        imgCouponStatus = rootView.findViewById(R.id.imgCouponStatus);
        txtCouponStatus = rootView.findViewById(R.id.txtCouponStatus);
        layoutAppliedGiftCards = rootView.findViewById(R.id.layoutAppliedGiftCards);
        txtGiftCardStatus = rootView.findViewById(R.id.txtGiftCardStatus);
        btnApplyGiftCard = rootView.findViewById(R.id.btnApplyGiftCard);
        btnChangeGC = rootView.findViewById(R.id.btnChangeGC);
        infoAddGC = rootView.findViewById(R.id.infoAddGC);
        layoutPaymentDetails = rootView.findViewById(R.id.layoutPaymentDetails);
        // The amount and label views are only located here. This binding sets no text, so they
        // show whatever the layout declares until a caller writes them.
        txtTotalQuantity = rootView.findViewById(R.id.txtTotalQuantity);
        txtCartAmount = rootView.findViewById(R.id.txtCartAmount);
        labelHandlingFees = rootView.findViewById(R.id.labelHandlingFees);
        txtHandlingFees = rootView.findViewById(R.id.txtHandlingFees);
        dividerHandlingFees = rootView.findViewById(R.id.dividerHandlingFees);
        labelGcCharges = rootView.findViewById(R.id.labelGcCharges);
        txtGcCharges = rootView.findViewById(R.id.txtGcCharges);
        dividerGcCharges = rootView.findViewById(R.id.dividerGcCharges);
        layoutSavings = rootView.findViewById(R.id.layoutSavings);
        labelProductDiscount = rootView.findViewById(R.id.labelProductDiscount);
        txtProductDiscount = rootView.findViewById(R.id.txtProductDiscount);
        labelDirectDiscount = rootView.findViewById(R.id.labelDirectDiscount);
        txtDirectDiscount = rootView.findViewById(R.id.txtDirectDiscount);
        labelWalletUsed = rootView.findViewById(R.id.labelWalletUsed);
        txtWalletUsed = rootView.findViewById(R.id.txtWalletUsed);
        labelAppliedGcAmount = rootView.findViewById(R.id.labelAppliedGcAmount);
        txtAppliedGcAmount = rootView.findViewById(R.id.txtAppliedGcAmount);
        txtPayableAmount = rootView.findViewById(R.id.txtPayableAmount);
        layoutEffectivePrice = rootView.findViewById(R.id.layoutEffectivePrice);
        labelEffectivePrice = rootView.findViewById(R.id.labelEffectivePrice);
        txtEffectivePrice = rootView.findViewById(R.id.txtEffectivePrice);
        txtCashback = rootView.findViewById(R.id.txtCashback);
        txtEffectivePriceNote = rootView.findViewById(R.id.txtEffectivePriceNote);
        txtNeedHelp = rootView.findViewById(R.id.txtNeedHelp);
    }

    public static LayoutCartSummaryInfoBinding bind(View view) {
        // Throws ClassCastException if the include's root is not a LinearLayout. A null view
        // passes the cast and then fails on the first lookup in the constructor.
        return new LayoutCartSummaryInfoBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        // Returns the include view given to bind, not a new inflation.
        return rootView;
    }
}
