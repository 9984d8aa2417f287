/*
 * Connects the eight view fields of OrderDetailProductItem.OrderDetailProductVH to views in the
 * item layout through ButterKnife's Utils, and nulls them again on unbind. The constructor throws
 * if any ID is missing from the layout or is of the wrong type. unbind may run only once: it
 * clears the stored target first, and a later call throws on finding it null.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class OrderDetailProductItem$OrderDetailProductVH_ViewBinding implements Unbinder {
  private OrderDetailProductItem.OrderDetailProductVH target;

  public OrderDetailProductItem$OrderDetailProductVH_ViewBinding(
      OrderDetailProductItem.OrderDetailProductVH target, View source) {
    this.target = target;
    // The view with this ID must be a DDImageView, because the cast is checked.
    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.viewShare = Utils.findRequiredView(source, R.id.viewShare, "field 'viewShare'");
    target.textViewDeliveryNote = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryNote, "field 'textViewDeliveryNote'", AppCompatTextView.class);
    target.textViewDetails = Utils.findRequiredViewAsType(source, R.id.textViewDetails, "field 'textViewDetails'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailProductItem.OrderDetailProductVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here; the two lists must stay in step.
    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewPrice = null;
    target.textViewCashback = null;
    target.bottomLayout = null;
    target.viewShare = null;
    target.textViewDeliveryNote = null;
    target.textViewDetails = null;
  }
}
