/*
 * Holds typed references to the views of one layout so callers reach them as fields instead of
 * looking them up by id. A concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final field that never changes afterwards. The views
 * cover a total-price and a balance text, a details row and text, a list of other payment options,
 * and a decorative view.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AmountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAmountDetails;

  @NonNull
  public final LinearLayout llBalanceAmount;

  @NonNull
  public final LinearLayout llOtherPaymentOption;

  @NonNull
  public final RecyclerView rcvOtherPaymentOption;

  @NonNull
  public final TableRow trDetails;

  @NonNull
  public final AppCompatTextView tvBalanceAmount;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final View viewTrianglePattern;

  /**
   * Passes the binding component, root view and observed-field count to ViewDataBinding, then
   * keeps each view in the field of the same name. Arguments of the same type, such as the two
   * LinearLayouts or the three text views, are matched only by position, so a subclass must pass
   * them in exactly this order.
   */
  protected AmountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAmountDetails, LinearLayout llBalanceAmount,
      LinearLayout llOtherPaymentOption, RecyclerView rcvOtherPaymentOption, TableRow trDetails,
      AppCompatTextView tvBalanceAmount, AppCompatTextView tvDetails, AppCompatTextView tvTotalPrice,
      View viewTrianglePattern) {
    // ViewDataBinding's constructor must run first; it records the root and the local field count
    // that later rebinding relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAmountDetails = clAmountDetails;
    this.llBalanceAmount = llBalanceAmount;
    this.llOtherPaymentOption = llOtherPaymentOption;
    this.rcvOtherPaymentOption = rcvOtherPaymentOption;
    this.trDetails = trDetails;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvDetails = tvDetails;
    this.tvTotalPrice = tvTotalPrice;
    this.viewTrianglePattern = viewTrianglePattern;
  }
}
