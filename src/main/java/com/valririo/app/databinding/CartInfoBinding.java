/*
 * Holds final references to the views of one layout: buttons, cards, text views, image views,
 * dividers, an edit text, two ConstraintLayout groups, a ConstraintLayout and a Lottie animation
 * view. Every field is assigned once in the protected constructor and never changes afterwards.
 * The class declares no static inflate or bind method, so only a concrete subclass can create an
 * instance, through that constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public abstract class CartInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnApplyCoupon;

  @NonNull
  public final MaterialButton btnApplyGiftCard;

  @NonNull
  public final MaterialButton btnChangeGC;

  @NonNull
  public final MaterialButton btnRemoveCoupon;

  /**
   * CardView fields expose the card containers themselves, so hiding a card with setVisibility
   * also hides everything laid out inside it.
   */
  @NonNull
  public final CardView cardCartInfo;

  @NonNull
  public final CardView cardCoupon;

  @NonNull
  public final CardView cardSafety;

  @NonNull
  public final AppCompatTextView cbDesc;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast; the same holds for divider1, divider2 and viewCBBackground.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Unlike the three plain View dividers, this one is a MaterialDivider, so its divider-specific
   * setters are available without a cast.
   */
  @NonNull
  public final MaterialDivider dividerCoupon;

  /**
   * Its text is read through getText(), which returns an Editable rather than a String, so callers
   * convert it with toString() before comparing or sending it.
   */
  @NonNull
  public final AppCompatEditText editTextCouponCode;

  /**
   * A ConstraintLayout Group draws nothing itself; setVisibility on it is applied to every view it
   * references, so those views are shown or hidden together. Changing visibility on one referenced
   * view alone can be overridden by the group on the next layout.
   */
  @NonNull
  public final Group groupCouponText;

  /**
   * Same Group behaviour as groupCouponText: its visibility controls all the views it references
   * at once.
   */
  @NonNull
  public final Group groupTotalCB;

  @NonNull
  public final AppCompatImageView icAppliedGC;

  @NonNull
  public final AppCompatImageView icCoupon;

  @NonNull
  public final AppCompatImageView infoAddGC;

  @NonNull
  public final AppCompatTextView labelCouponDiscount;

  @NonNull
  public final AppCompatTextView labelDiscount;

  @NonNull
  public final AppCompatTextView labelEffectivePrice;

  @NonNull
  public final AppCompatTextView labelGiftCard;

  @NonNull
  public final AppCompatTextView labelHandlingFees;

  @NonNull
  public final AppCompatTextView labelHandlingInclusive;

  @NonNull
  public final AppCompatTextView labelHaveGiftCard;

  @NonNull
  public final AppCompatTextView labelTotalCB;

  @NonNull
  public final AppCompatTextView labelTotalPayable;

  @NonNull
  public final AppCompatTextView labelZCCharges;

  @NonNull
  public final AppCompatTextView labelZCInclusive;

  @NonNull
  public final AppCompatTextView labelZingCash;

  @NonNull
  public final ConstraintLayout layoutCartInfo;

  /**
   * A LottieAnimationView shows an animation only after a composition is set and playback is
   * started, either by layout attributes or by calls such as playAnimation; pausing or cancelling
   * is likewise up to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final AppCompatTextView txtContactUs;

  @NonNull
  public final AppCompatTextView txtCoupon;

  @NonNull
  public final AppCompatTextView txtCouponDiscount;

  @NonNull
  public final AppCompatTextView txtDiscount;

  @NonNull
  public final AppCompatTextView txtEffectivePrice;

  @NonNull
  public final AppCompatTextView txtEffectivePriceDesc;

  @NonNull
  public final AppCompatTextView txtGCAmount;

  @NonNull
  public final AppCompatTextView txtGiftCard;

  @NonNull
  public final AppCompatTextView txtHandlingFees;

  @NonNull
  public final AppCompatTextView txtSafety;

  @NonNull
  public final AppCompatTextView txtTotalCB;

  @NonNull
  public final AppCompatTextView txtTotalGC;

  @NonNull
  public final AppCompatTextView txtTotalPayable;

  @NonNull
  public final AppCompatTextView txtZCCharges;

  @NonNull
  public final AppCompatTextView txtZingCash;

  @NonNull
  public final View viewCBBackground;

  /**
   * Receives one view per field, in the same order as the fields are declared. Many arguments
   * share the AppCompatTextView or MaterialButton type, so the order is the only thing that ties
   * each view to the right field, and a swap would compile silently.
   */
  protected CartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnApplyCoupon, MaterialButton btnApplyGiftCard, MaterialButton btnChangeGC,
      MaterialButton btnRemoveCoupon, CardView cardCartInfo, CardView cardCoupon, CardView cardSafety,
      AppCompatTextView cbDesc, View divider, View divider1, View divider2,
      MaterialDivider dividerCoupon, AppCompatEditText editTextCouponCode, Group groupCouponText,
      Group groupTotalCB, AppCompatImageView icAppliedGC, AppCompatImageView icCoupon,
      AppCompatImageView infoAddGC, AppCompatTextView labelCouponDiscount,
      AppCompatTextView labelDiscount, AppCompatTextView labelEffectivePrice,
      AppCompatTextView labelGiftCard, AppCompatTextView labelHandlingFees,
      AppCompatTextView labelHandlingInclusive, AppCompatTextView labelHaveGiftCard,
      AppCompatTextView labelTotalCB, AppCompatTextView labelTotalPayable,
      AppCompatTextView labelZCCharges, AppCompatTextView labelZCInclusive,
      AppCompatTextView labelZingCash, ConstraintLayout layoutCartInfo,
      LottieAnimationView lottieLoader, AppCompatTextView txtContactUs, AppCompatTextView txtCoupon,
      AppCompatTextView txtCouponDiscount, AppCompatTextView txtDiscount,
      AppCompatTextView txtEffectivePrice, AppCompatTextView txtEffectivePriceDesc,
      AppCompatTextView txtGCAmount, AppCompatTextView txtGiftCard, AppCompatTextView txtHandlingFees,
      AppCompatTextView txtSafety, AppCompatTextView txtTotalCB, AppCompatTextView txtTotalGC,
      AppCompatTextView txtTotalPayable, AppCompatTextView txtZCCharges, AppCompatTextView txtZingCash,
      View viewCBBackground) {
    // The local field count tells ViewDataBinding how many observable variables this binding
    // tracks; it sizes its array of listeners from this number.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyCoupon = btnApplyCoupon;
    this.btnApplyGiftCard = btnApplyGiftCard;
    this.btnChangeGC = btnChangeGC;
    this.btnRemoveCoupon = btnRemoveCoupon;
    this.cardCartInfo = cardCartInfo;
    this.cardCoupon = cardCoupon;
    this.cardSafety = cardSafety;
    this.cbDesc = cbDesc;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerCoupon = dividerCoupon;
    this.editTextCouponCode = editTextCouponCode;
    this.groupCouponText = groupCouponText;
    this.groupTotalCB = groupTotalCB;
    this.icAppliedGC = icAppliedGC;
    this.icCoupon = icCoupon;
    this.infoAddGC = infoAddGC;
    this.labelCouponDiscount = labelCouponDiscount;
    this.labelDiscount = labelDiscount;
    this.labelEffectivePrice = labelEffectivePrice;
    this.labelGiftCard = labelGiftCard;
    this.labelHandlingFees = labelHandlingFees;
    this.labelHandlingInclusive = labelHandlingInclusive;
    this.labelHaveGiftCard = labelHaveGiftCard;
    this.labelTotalCB = labelTotalCB;
    this.labelTotalPayable = labelTotalPayable;
    this.labelZCCharges = labelZCCharges;
    this.labelZCInclusive = labelZCInclusive;
    this.labelZingCash = labelZingCash;
    this.layoutCartInfo = layoutCartInfo;
    this.lottieLoader = lottieLoader;
    this.txtContactUs = txtContactUs;
    this.txtCoupon = txtCoupon;
    this.txtCouponDiscount = txtCouponDiscount;
    this.txtDiscount = txtDiscount;
    this.txtEffectivePrice = txtEffectivePrice;
    this.txtEffectivePriceDesc = txtEffectivePriceDesc;
    this.txtGCAmount = txtGCAmount;
    this.txtGiftCard = txtGiftCard;
    this.txtHandlingFees = txtHandlingFees;
    this.txtSafety = txtSafety;
    this.txtTotalCB = txtTotalCB;
    this.txtTotalGC = txtTotalGC;
    this.txtTotalPayable = txtTotalPayable;
    this.txtZCCharges = txtZCCharges;
    this.txtZingCash = txtZingCash;
    this.viewCBBackground = viewCBBackground;
  }
}
