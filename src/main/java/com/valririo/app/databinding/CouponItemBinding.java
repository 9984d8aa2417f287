/*
 * Holds typed references to the ten views of a coupon item. It declares no inflate or bind helpers
 * and no data variables. A subclass passes the already resolved views through the protected
 * constructor, which stores each one in a final field.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.customview.image.DDImageView;

public abstract class CouponItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cashbackTextView;

  @NonNull
  public final TableRow couponCodeLayout;

  @NonNull
  public final AppCompatTextView couponTextView;

  @NonNull
  public final AppCompatTextView moreTextView;

  @NonNull
  public final AppCompatButton shopNowButton;

  @NonNull
  public final AppCompatImageView shopNowImageView;

  @NonNull
  public final DDImageView storeImage;

  /**
   * tempView is typed as a plain View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View tempView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Despite its name, view is an image view and not the root; the root comes from getRoot().
   */
  @NonNull
  public final AppCompatImageView view;

  /**
   * Parameters follow the alphabetical order of the field names. Several share a type, so swapping
   * two arguments still compiles but binds the wrong view.
   */
  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cashbackTextView, TableRow couponCodeLayout,
      AppCompatTextView couponTextView, AppCompatTextView moreTextView,
      AppCompatButton shopNowButton, AppCompatImageView shopNowImageView, DDImageView storeImage,
      View tempView, AppCompatTextView titleTextView, AppCompatImageView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashbackTextView = cashbackTextView;
    this.couponCodeLayout = couponCodeLayout;
    this.couponTextView = couponTextView;
    this.moreTextView = moreTextView;
    this.shopNowButton = shopNowButton;
    this.shopNowImageView = shopNowImageView;
    this.storeImage = storeImage;
    this.tempView = tempView;
    this.titleTextView = titleTextView;
    this.view = view;
  }
}
