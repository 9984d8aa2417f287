/*
 * Holds typed handles to a payment sub-type screen: a header ConstraintLayout with a back
 * ImageView and a title, a RecyclerView for the sub-type list, and an outer ConstraintLayout. All
 * of them are stored once by the protected constructor, which a concrete subclass calls. The
 * fields are public and final, so callers take views straight from the binding instead of looking
 * them up by id.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentSubTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBackOtherPaymentMode;

  @NonNull
  public final RecyclerView rcvPaymentModeSubTypes;

  @NonNull
  public final AppCompatTextView tvTitlePaymentSubType;

  @NonNull
  public final ConstraintLayout valririoPaymentView;

  /**
   * After the three base arguments, views come in alphabetical order of field name.
   */
  protected PaymentSubTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeader, ImageView ivBackOtherPaymentMode,
      RecyclerView rcvPaymentModeSubTypes, AppCompatTextView tvTitlePaymentSubType,
      ConstraintLayout valririoPaymentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.ivBackOtherPaymentMode = ivBackOtherPaymentMode;
    this.rcvPaymentModeSubTypes = rcvPaymentModeSubTypes;
    this.tvTitlePaymentSubType = tvTitlePaymentSubType;
    this.valririoPaymentView = valririoPaymentView;
  }
}
