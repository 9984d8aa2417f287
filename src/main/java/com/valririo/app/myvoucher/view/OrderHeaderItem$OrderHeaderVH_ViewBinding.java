/*
 * Looks up the order id, order status and gift tag text views in an OrderHeaderVH's row and
 * assigns them to its fields, then nulls all three on unbind. Each lookup is required, so a layout
 * that lacks one of these ids, or holds another view type there, fails when the holder is created.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderHeaderItem$OrderHeaderVH_ViewBinding implements Unbinder {
  private OrderHeaderItem.OrderHeaderVH target;

  public OrderHeaderItem$OrderHeaderVH_ViewBinding(OrderHeaderItem.OrderHeaderVH target,
      View source) {
    this.target = target;

    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", AppCompatTextView.class);
    target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'textViewOrderStatus'", AppCompatTextView.class);
    target.textViewGift = Utils.findRequiredViewAsType(source, R.id.textViewGift, "field 'textViewGift'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderHeaderItem.OrderHeaderVH target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderId = null;
    target.textViewOrderStatus = null;
    target.textViewGift = null;
  }
}
