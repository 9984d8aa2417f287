/*
 * Holds final references to six views of the store share layout: a shop button, a logo card with
 * its image, a share icon, a top background image and a description text. A subclass supplies them
 * through the protected constructor, and callers read the public fields.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * There are no bind helpers, so only subclasses create instances.
 */
public abstract class StoreShareBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShopEarn;

  @NonNull
  public final MaterialCardView cardStoreLogo;

  @NonNull
  public final AppCompatImageView icShare;

  @NonNull
  public final AppCompatImageView imgStoreLogo;

  @NonNull
  public final AppCompatImageView imgTopBackground;

  @NonNull
  public final AppCompatTextView txtStoreDescription;

  /**
   * Parameters follow alphabetical field order, so same-typed image views passed in the wrong
   * order would compile but be swapped.
   */
  protected StoreShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnShopEarn, MaterialCardView cardStoreLogo, AppCompatImageView icShare,
      AppCompatImageView imgStoreLogo, AppCompatImageView imgTopBackground,
      AppCompatTextView txtStoreDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShopEarn = btnShopEarn;
    this.cardStoreLogo = cardStoreLogo;
    this.icShare = icShare;
    this.imgStoreLogo = imgStoreLogo;
    this.imgTopBackground = imgTopBackground;
    this.txtStoreDescription = txtStoreDescription;
  }
}
