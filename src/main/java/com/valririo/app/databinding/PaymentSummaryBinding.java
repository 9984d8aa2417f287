/*
 * Describes a payment summary screen as a binding that holds plain views plus four child bindings
 * for the amount details, payment options, other payment modes and gift card sections. The
 * subclass supplies these through the constructor and keeps the child bindings in step with this
 * one. Callers reach each section's views through the nested binding fields, and the dynamic
 * LinearLayout is exposed for content added at runtime.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PaymentSummaryBinding extends ViewDataBinding {
  public final MaterialButton btnBottomInfo;

  /**
   * A nested binding rather than a view: its own fields give access to the views of the included
   * amount layout.
   */
  public final AmountDetailsBinding layoutAmountSummery;

  public final PaymentOptionsBinding layoutOfferAndPayment;

  public final PaymentSubTypeBinding layoutOtherPaymentModes;

  public final GiftCardPaymentBinding layoutValririoGiftCard;

  /**
   * Exposed so code can add or remove child views at runtime; the subclass clears its tag and does
   * not bind it otherwise.
   */
  public final LinearLayout llDynamicLayout;

  public final LinearLayout llbottomInfo;

  public final AppCompatTextView tvContactUs;

  public final AppCompatTextView tvTimer;

  /**
   * Records the component, root and local field count in ViewDataBinding, then stores each view
   * and child binding; the four child bindings are distinct types, so a misplaced one fails to
   * compile.
   */
  protected PaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBottomInfo, AmountDetailsBinding layoutAmountSummery,
      PaymentOptionsBinding layoutOfferAndPayment, PaymentSubTypeBinding layoutOtherPaymentModes,
      GiftCardPaymentBinding layoutValririoGiftCard, LinearLayout llDynamicLayout,
      LinearLayout llbottomInfo, AppCompatTextView tvContactUs, AppCompatTextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottomInfo = btnBottomInfo;
    this.layoutAmountSummery = layoutAmountSummery;
    this.layoutOfferAndPayment = layoutOfferAndPayment;
    this.layoutOtherPaymentModes = layoutOtherPaymentModes;
    this.layoutValririoGiftCard = layoutValririoGiftCard;
    this.llDynamicLayout = llDynamicLayout;
    this.llbottomInfo = llbottomInfo;
    this.tvContactUs = tvContactUs;
    this.tvTimer = tvTimer;
  }
}
