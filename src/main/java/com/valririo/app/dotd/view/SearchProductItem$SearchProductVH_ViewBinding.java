/*
 * Binds a SearchProductVH to its row by looking up one image view and seven text views (name, deal
 * price, original price, percent off, timer, ZOTD label and cashback) and assigning them to the
 * holder's fields. unbind clears all eight fields. Each lookup is required and checks the view's
 * type, so a layout lacking one of these ids, or holding a view of a different type under one of
 * them, fails when the binding is constructed.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.SquareImageView;

public class SearchProductItem$SearchProductVH_ViewBinding implements Unbinder {
  private SearchProductItem.SearchProductVH target;

  public SearchProductItem$SearchProductVH_ViewBinding(SearchProductItem.SearchProductVH target,
      View source) {
    this.target = target;

    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", SquareImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewDealPrice = Utils.findRequiredViewAsType(source, R.id.textViewDealPrice, "field 'textViewDealPrice'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewOffPercent = Utils.findRequiredViewAsType(source, R.id.textViewOffPercent, "field 'textViewOffPercent'", AppCompatTextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", AppCompatTextView.class);
    target.textViewZOTD = Utils.findRequiredViewAsType(source, R.id.textViewZOTD, "field 'textViewZOTD'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SearchProductItem.SearchProductVH target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewDealPrice = null;
    target.textViewPrice = null;
    target.textViewOffPercent = null;
    target.textViewTimer = null;
    target.textViewZOTD = null;
    target.textViewCashback = null;
  }
}
