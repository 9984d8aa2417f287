/*
 * Holds the views of one gift-card item layout: a content card and a label card, label and value
 * texts for a kit number, value and balance, a status text of the app's own VerticalTextView type,
 * two barriers, a divider, an end view and a selected-indicator view. A concrete subclass locates
 * these views and passes them to the protected constructor, which keeps each in a final field. The
 * class offers no inflate or bind method, so instances come only from such a subclass.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.customview.VerticalTextView;

public abstract class GiftCardItemBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier moves with the widest or tallest of the views it references, so the
   * views constrained to it shift when the label or value text grows.
   */
  @NonNull
  public final Barrier barrierKitNo;

  @NonNull
  public final Barrier barrierValue;

  @NonNull
  public final MaterialCardView cardContent;

  @NonNull
  public final CardView cardLabel;

  @NonNull
  public final AppCompatTextView labelBalance;

  @NonNull
  public final AppCompatTextView labelKitNo;

  @NonNull
  public final AppCompatTextView labelValue;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final VerticalTextView txtCardStatus;

  @NonNull
  public final AppCompatTextView txtKitNo;

  @NonNull
  public final AppCompatTextView txtValue;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewSelectedIndicator;

  /**
   * Fourteen views follow the three ViewDataBinding arguments. Several share a type, such as the
   * six AppCompatTextViews and the three plain Views, so only their position decides which field
   * each fills.
   */
  protected GiftCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierKitNo, Barrier barrierValue, MaterialCardView cardContent, CardView cardLabel,
      AppCompatTextView labelBalance, AppCompatTextView labelKitNo, AppCompatTextView labelValue,
      AppCompatTextView txtBalance, VerticalTextView txtCardStatus, AppCompatTextView txtKitNo,
      AppCompatTextView txtValue, View viewDivider, View viewEnd, View viewSelectedIndicator) {
    // ViewDataBinding must be set up with root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierKitNo = barrierKitNo;
    this.barrierValue = barrierValue;
    this.cardContent = cardContent;
    this.cardLabel = cardLabel;
    this.labelBalance = labelBalance;
    this.labelKitNo = labelKitNo;
    this.labelValue = labelValue;
    this.txtBalance = txtBalance;
    this.txtCardStatus = txtCardStatus;
    this.txtKitNo = txtKitNo;
    this.txtValue = txtValue;
    this.viewDivider = viewDivider;
    this.viewEnd = viewEnd;
    this.viewSelectedIndicator = viewSelectedIndicator;
  }
}
