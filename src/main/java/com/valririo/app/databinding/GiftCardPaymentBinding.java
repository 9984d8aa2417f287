/*
 * Holds typed references to the views of a gift-card payment form. These are code and PIN inputs,
 * a not-a-robot checkbox in a captcha row, an add button, a list of applied cards, an offer area
 * and a header. A subclass passes the views to the protected constructor once, and each is kept in
 * a public final field.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class GiftCardPaymentBinding extends ViewDataBinding {
  public final AppCompatTextView addGiftCardTextView;

  public final MaterialButton btnAdd;

  public final CheckBox notRobotCheckBox;

  public final ConstraintLayout headerLayout;

  public final AppCompatEditText etGiftCardCode;

  public final AppCompatEditText etGiftCardPin;

  public final ConstraintLayout giftCardInputView;

  public final ImageView ivBackGiftCard;

  public final LinearLayout offerLayout;

  public final AppCompatTextView offerTextView;

  public final RecyclerView rcvAppliedGiftCard;

  public final TableRow captchaRow;

  public final AppCompatTextView tvCheckBalance;

  public final ConstraintLayout valririoPaymentView;

  /**
   * Several parameter names differ from the fields they fill: cbNotARobot becomes
   * notRobotCheckBox, clHeader becomes headerLayout, llOffer becomes offerLayout and trCaptcha
   * becomes captchaRow. Arguments are matched by position, so they must follow this parameter
   * list. The three ConstraintLayout and two AppCompatEditText arguments can be swapped without a
   * compile error.
   */
  protected GiftCardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addGiftCardTextView, MaterialButton btnAdd, CheckBox cbNotARobot,
      ConstraintLayout clHeader, AppCompatEditText etGiftCardCode,
      AppCompatEditText etGiftCardPin, ConstraintLayout giftCardInputView, ImageView ivBackGiftCard,
      LinearLayout llOffer, AppCompatTextView offerTextView,
      RecyclerView rcvAppliedGiftCard, TableRow trCaptcha, AppCompatTextView tvCheckBalance,
      ConstraintLayout valririoPaymentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGiftCardTextView = addGiftCardTextView;
    this.btnAdd = btnAdd;
    this.notRobotCheckBox = cbNotARobot;
    this.headerLayout = clHeader;
    this.etGiftCardCode = etGiftCardCode;
    this.etGiftCardPin = etGiftCardPin;
    this.giftCardInputView = giftCardInputView;
    this.ivBackGiftCard = ivBackGiftCard;
    this.offerLayout = llOffer;
    this.offerTextView = offerTextView;
    this.rcvAppliedGiftCard = rcvAppliedGiftCard;
    this.captchaRow = trCaptcha;
    this.tvCheckBalance = tvCheckBalance;
    this.valririoPaymentView = valririoPaymentView;
  }
}
