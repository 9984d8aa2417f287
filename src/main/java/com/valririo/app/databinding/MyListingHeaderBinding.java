/*
 * Holds the views of a listing header: a status image, a verify text and message, three table rows
 * each paired with a text view for total listings, total sold and total earned, and a divider
 * view. The protected constructor stores them once. The static bind methods attach a binding to an
 * existing view of the header layout.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public abstract class MyListingHeaderBinding extends ViewDataBinding {
  public final AppCompatImageView statusImageView;

  public final AppCompatTextView totalEarned;

  public final TableRow totalEarnedView;

  public final AppCompatTextView totalListing;

  public final TableRow totalListingView;

  public final AppCompatTextView totalSold;

  public final TableRow totalSoldView;

  public final AppCompatTextView verifyMessageTextView;

  public final AppCompatTextView verifyTextView;

  public final View headerDivider;

  /**
   * The last parameter, named view, fills headerDivider. All arguments are matched by position, so
   * the five text views and three rows must arrive in this order.
   */
  protected MyListingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusImageView, AppCompatTextView totalEarned, TableRow totalEarnedView,
      AppCompatTextView totalListing, TableRow totalListingView, AppCompatTextView totalSold,
      TableRow totalSoldView, AppCompatTextView verifyMessageTextView,
      AppCompatTextView verifyTextView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusImageView = statusImageView;
    this.totalEarned = totalEarned;
    this.totalEarnedView = totalEarnedView;
    this.totalListing = totalListing;
    this.totalListingView = totalListingView;
    this.totalSold = totalSold;
    this.totalSoldView = totalSoldView;
    this.verifyMessageTextView = verifyMessageTextView;
    this.verifyTextView = verifyTextView;
    this.headerDivider = view;
  }

  public static MyListingHeaderBinding bind(View view) {
    // Delegates to the two-argument form, passing the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyListingHeaderBinding bind(View view, Object component) {
    // Resolves the binding for layout_my_listing_header on the given view and casts it to this
    // type.
    return (MyListingHeaderBinding)ViewDataBinding.bind(component, view, R.layout.layout_my_listing_header);
  }
}
