/*
 * Holds the views of a UPI selection sheet: a header card with a close icon and label, a card with
 * added-UPI text, a RecyclerView of choices, buttons for adding a UPI and transferring the amount,
 * a Lottie loader and an error text. A subclass locates them and passes them to the constructor,
 * which stores them in public final fields. No variables are declared, so the screen is driven by
 * code that sets these views directly.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class UpiSelectionBinding extends ViewDataBinding {
  public final MaterialButton btnAddNewUPI;

  public final MaterialButton btnTransferAmount;

  public final MaterialCardView cardHeader;

  public final MaterialCardView cardUPIAdded;

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView icClose;

  public final AppCompatTextView labelRedeemUPI;

  /**
   * The RecyclerView has no adapter set here; whoever uses the binding must attach one for the
   * list to show anything.
   */
  public final RecyclerView revUpiSelection;

  public final LottieAnimationView transferLottieLoader;

  public final AppCompatTextView txtError;

  public final AppCompatTextView txtUPIAdded;

  /**
   * Passes the component, root and field count to ViewDataBinding, then assigns the eleven views
   * by position; the two MaterialButtons, two MaterialCardViews and three AppCompatTextViews could
   * be swapped by a caller without a compile error.
   */
  protected UpiSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddNewUPI, MaterialButton btnTransferAmount, MaterialCardView cardHeader,
      MaterialCardView cardUPIAdded, ConstraintLayout constraintLayout, AppCompatImageView icClose,
      AppCompatTextView labelRedeemUPI, RecyclerView revUpiSelection,
      LottieAnimationView transferLottieLoader, AppCompatTextView txtError,
      AppCompatTextView txtUPIAdded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNewUPI = btnAddNewUPI;
    this.btnTransferAmount = btnTransferAmount;
    this.cardHeader = cardHeader;
    this.cardUPIAdded = cardUPIAdded;
    this.constraintLayout = constraintLayout;
    this.icClose = icClose;
    this.labelRedeemUPI = labelRedeemUPI;
    this.revUpiSelection = revUpiSelection;
    this.transferLottieLoader = transferLottieLoader;
    this.txtError = txtError;
    this.txtUPIAdded = txtUPIAdded;
  }
}
