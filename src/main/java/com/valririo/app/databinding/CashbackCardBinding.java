/*
 * Holds typed references to the views of a cashback card layout, so callers reach the cards,
 * arrows, day labels and dash view directly instead of looking each one up. A subclass locates the
 * views and hands them to the protected constructor, which stores them in public final fields that
 * never change afterwards. No variables, observable fields or inflate helpers are declared, so
 * nothing is rebound here.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CashbackCardBinding extends ViewDataBinding {
  public final MaterialCardView cardCBTrack;

  public final MaterialCardView cardRedeemCB;

  public final MaterialCardView cardShopOnline;

  public final AppCompatImageView icArrowEnd;

  public final AppCompatImageView icArrowStart;

  public final AppCompatTextView txtCBTrackDays;

  public final AppCompatTextView txtRedeemDays;

  public final AppCompatTextView txtToday;

  public final View viewDash;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding first, then
   * assigns each view by parameter position; three parameters share the MaterialCardView type, so
   * an argument swapped by a caller would still compile and quietly bind the wrong card.
   */
  protected CashbackCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cbTrackCard, MaterialCardView redeemCbCard, MaterialCardView shopOnlineCard,
      AppCompatImageView arrowEndIcon, AppCompatImageView arrowStartIcon,
      AppCompatTextView cbTrackDaysText, AppCompatTextView redeemDaysText,
      AppCompatTextView todayText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCBTrack = cbTrackCard;
    this.cardRedeemCB = redeemCbCard;
    this.cardShopOnline = shopOnlineCard;
    this.icArrowEnd = arrowEndIcon;
    this.icArrowStart = arrowStartIcon;
    this.txtCBTrackDays = cbTrackDaysText;
    this.txtRedeemDays = redeemDaysText;
    this.txtToday = todayText;
    this.viewDash = dividerView;
  }
}
