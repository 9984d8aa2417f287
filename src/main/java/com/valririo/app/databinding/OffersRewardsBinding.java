/*
 * Holds typed references to the five views of an offers-and-rewards card: button, card, logo and
 * two texts. A subclass passes them through the protected constructor, which stores each in a
 * final field.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OffersRewardsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShopNow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatTextView txtOffersAvailable;

  @NonNull
  public final AppCompatTextView txtRewards;

  /**
   * Two parameters share the AppCompatTextView type, so swapping txtOffersAvailable and txtRewards
   * still compiles but binds the wrong view.
   */
  protected OffersRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnShopNow, CardView cardView, AppCompatImageView imgLogo,
      AppCompatTextView txtOffersAvailable, AppCompatTextView txtRewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShopNow = btnShopNow;
    this.cardView = cardView;
    this.imgLogo = imgLogo;
    this.txtOffersAvailable = txtOffersAvailable;
    this.txtRewards = txtRewards;
  }
}
