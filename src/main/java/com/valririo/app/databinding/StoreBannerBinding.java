/*
 * Holds a banner image, a store image and two text views, one for the store name title, that a
 * concrete subclass finds and passes to the protected constructor; each is kept in a final field.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class StoreBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final AppCompatImageView storeImageView;

  @NonNull
  public final TextView storeNameTitleText;

  @NonNull
  public final TextView textView12;

  /**
   * Both image views and both text views share a type, so the two of each pair are matched to
   * their fields only by position.
   */
  protected StoreBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bannerImage, AppCompatImageView storeImageView,
      TextView storeNameTitleText, TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.storeImageView = storeImageView;
    this.storeNameTitleText = storeNameTitleText;
    this.textView12 = textView12;
  }
}
