/*
 * Holds typed handles to a transaction status layout: a store image, a status icon, seven text
 * views, a LinearLayout row and a plain View. All of them are stored once by the protected
 * constructor. The class is abstract and has no inflate or bind method, so instances must come
 * from a concrete subclass.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TransactionStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewStore;

  @NonNull
  public final AppCompatImageView ivStatusIcon;

  @NonNull
  public final AppCompatTextView textViewAmount;

  @NonNull
  public final AppCompatTextView textViewCashback;

  @NonNull
  public final AppCompatTextView textViewDetails;

  @NonNull
  public final AppCompatTextView textViewRedemption;

  @NonNull
  public final AppCompatTextView textViewStatus;

  @NonNull
  public final AppCompatTextView textViewStoreName;

  @NonNull
  public final AppCompatTextView textViewValidity;

  @NonNull
  public final LinearLayout trStatus;

  @NonNull
  public final View view;

  /**
   * Seven parameters share the AppCompatTextView type and follow alphabetical order of field name,
   * so a subclass that passes them out of order still compiles but mislabels the fields.
   */
  protected TransactionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewStore, AppCompatImageView ivStatusIcon,
      AppCompatTextView textViewAmount, AppCompatTextView textViewCashback,
      AppCompatTextView textViewDetails, AppCompatTextView textViewRedemption,
      AppCompatTextView textViewStatus, AppCompatTextView textViewStoreName,
      AppCompatTextView textViewValidity, LinearLayout trStatus, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewStore = imageViewStore;
    this.ivStatusIcon = ivStatusIcon;
    this.textViewAmount = textViewAmount;
    this.textViewCashback = textViewCashback;
    this.textViewDetails = textViewDetails;
    this.textViewRedemption = textViewRedemption;
    this.textViewStatus = textViewStatus;
    this.textViewStoreName = textViewStoreName;
    this.textViewValidity = textViewValidity;
    this.trStatus = trStatus;
    this.view = view;
  }
}
