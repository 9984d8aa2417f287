/*
 * Declares the typed view fields for the listing item layout and the static entry points that
 * attach a binding to an already inflated view. The class is abstract with a protected
 * constructor, so instances come from a subclass that passes every view in. The constructor stores
 * the views in final fields that callers read directly. bind supplies the default data binding
 * component, and bindWithComponent asks ViewDataBinding.bind to build the binding for
 * R.layout.layout_my_listing_item and casts the result.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class LayoutMyListingItemBinding extends ViewDataBinding {
  /**
   * Views are marked non-null and assigned once in the constructor; callers read these fields
   * directly instead of calling findViewById.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppCompatTextView cardNumberTextView;

  @NonNull
  public final AppCompatTextView cardWrapper;

  @NonNull
  public final AppCompatImageView deleteGiftCardImg;

  @NonNull
  public final AppCompatTextView earningTextView;

  @NonNull
  public final AppCompatTextView earningWrapper;

  @NonNull
  public final AppCompatImageView editGiftCardImg;

  @NonNull
  public final AppCompatTextView expiryTextView;

  @NonNull
  public final AppCompatTextView expiryWrapper;

  @NonNull
  public final AppCompatTextView listingIdTextView;

  @NonNull
  public final AppCompatImageView moreImageView;

  @NonNull
  public final AppCompatTextView moreTextView;

  @NonNull
  public final AppCompatTextView pinTextView;

  @NonNull
  public final AppCompatTextView pinWrapper;

  @NonNull
  public final AppCompatTextView sellingDate;

  @NonNull
  public final AppCompatTextView sellingDateTextView;

  @NonNull
  public final AppCompatTextView sellingPrice;

  @NonNull
  public final AppCompatTextView sellingPriceTextView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatImageView storeImg;

  @NonNull
  public final AppCompatTextView storeNameText;

  /**
   * Filled from the constructor's tableRow2 parameter.
   */
  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final RelativeLayout toggleView;

  @NonNull
  public final AppCompatTextView type;

  @NonNull
  public final AppCompatTextView value;

  @NonNull
  public final AppCompatTextView valueTextView;

  /**
   * A plain View, filled from the constructor's view parameter.
   */
  @NonNull
  public final View dividerView;

  /**
   * A plain View, filled from the constructor's view1 parameter.
   */
  @NonNull
  public final View dividerView2;

  /**
   * Passes the component, root and observed field count to ViewDataBinding, then stores each view
   * argument in its field. Order matters: most parameters share the type AppCompatTextView, so
   * swapping two arguments would still compile but would wire the wrong view to a field.
   */
  protected LayoutMyListingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, AppCompatTextView cardNumberTextView,
      AppCompatTextView cardWrapper, AppCompatImageView deleteGiftCardImg,
      AppCompatTextView earningTextView, AppCompatTextView earningWrapper,
      AppCompatImageView editGiftCardImg, AppCompatTextView expiryTextView,
      AppCompatTextView expiryWrapper, AppCompatTextView listingIdTextView,
      AppCompatImageView moreImageView, AppCompatTextView moreTextView,
      AppCompatTextView pinTextView, AppCompatTextView pinWrapper, AppCompatTextView sellingDate,
      AppCompatTextView sellingDateTextView, AppCompatTextView sellingPrice,
      AppCompatTextView sellingPriceTextView, Space spacer, AppCompatTextView status,
      AppCompatImageView storeImg, AppCompatTextView storeNameText, TableRow tableRow2,
      RelativeLayout toggleView, AppCompatTextView type, AppCompatTextView value,
      AppCompatTextView valueTextView, View view, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cardNumberTextView = cardNumberTextView;
    this.cardWrapper = cardWrapper;
    this.deleteGiftCardImg = deleteGiftCardImg;
    this.earningTextView = earningTextView;
    this.earningWrapper = earningWrapper;
    this.editGiftCardImg = editGiftCardImg;
    this.expiryTextView = expiryTextView;
    this.expiryWrapper = expiryWrapper;
    this.listingIdTextView = listingIdTextView;
    this.moreImageView = moreImageView;
    this.moreTextView = moreTextView;
    this.pinTextView = pinTextView;
    this.pinWrapper = pinWrapper;
    this.sellingDate = sellingDate;
    this.sellingDateTextView = sellingDateTextView;
    this.sellingPrice = sellingPrice;
    this.sellingPriceTextView = sellingPriceTextView;
    this.spacer = spacer;
    this.status = status;
    this.storeImg = storeImg;
    this.storeNameText = storeNameText;
    this.tableRow = tableRow2;
    this.toggleView = toggleView;
    this.type = type;
    this.value = value;
    this.valueTextView = valueTextView;
    this.dividerView = view;
    this.dividerView2 = view1;
  }

  @NonNull
  public static LayoutMyListingItemBinding bind(@NonNull View view) {
    // Shorthand for bindWithComponent using DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMyListingItemBinding bindWithComponent(@NonNull View view,
      Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view. The result is
    // then cast to this abstract type.
    return (LayoutMyListingItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_my_listing_item);
  }
}
