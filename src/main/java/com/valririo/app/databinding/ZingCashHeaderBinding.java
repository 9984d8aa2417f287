/*
 * Abstract base binding for a cash header, holding fourteen public final references: a card, a
 * guideline, three images, text labels and values, and the containers for the collapsed header,
 * the expanded area and the type selector. A subclass finds these views and assigns them once
 * through the protected constructor. The class holds no other state.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ZingCashHeaderBinding extends ViewDataBinding {
  public final CardView cardHeader;

  public final Guideline guideMiddle;

  public final AppCompatImageView imgArrowDropDown;

  public final AppCompatImageView imgCircle;

  public final AppCompatImageView imgZingCash;

  public final AppCompatTextView labelBalance;

  public final AppCompatTextView labelRedeemable;

  public final AppCompatTextView labelZingCashType;

  public final ConstraintLayout layoutCartHeader;

  public final ConstraintLayout layoutExpanded;

  public final LinearLayout layoutZingCashType;

  public final AppCompatTextView txtHeaderCB;

  public final AppCompatTextView txtHeaderRewards;

  public final AppCompatTextView txtZingCash;

  /**
   * The parameter order is fixed, so a subclass passing two views of the same type in swapped
   * positions, such as layoutCartHeader and layoutExpanded, would compile but wire the wrong
   * views. ViewDataBinding receives the component, root and observed-field count before any field
   * is set.
   */
  protected ZingCashHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardHeader, Guideline guideMiddle, AppCompatImageView imgArrowDropDown,
      AppCompatImageView imgCircle, AppCompatImageView imgZingCash,
      AppCompatTextView labelBalance, AppCompatTextView labelRedeemable,
      AppCompatTextView labelZingCashType, ConstraintLayout layoutCartHeader,
      ConstraintLayout layoutExpanded, LinearLayout layoutZingCashType,
      AppCompatTextView txtHeaderCB, AppCompatTextView txtHeaderRewards,
      AppCompatTextView txtZingCash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeader = cardHeader;
    this.guideMiddle = guideMiddle;
    this.imgArrowDropDown = imgArrowDropDown;
    this.imgCircle = imgCircle;
    this.imgZingCash = imgZingCash;
    this.labelBalance = labelBalance;
    this.labelRedeemable = labelRedeemable;
    this.labelZingCashType = labelZingCashType;
    this.layoutCartHeader = layoutCartHeader;
    this.layoutExpanded = layoutExpanded;
    this.layoutZingCashType = layoutZingCashType;
    this.txtHeaderCB = txtHeaderCB;
    this.txtHeaderRewards = txtHeaderRewards;
    this.txtZingCash = txtZingCash;
  }
}
