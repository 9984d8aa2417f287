/*
 * Binds seven views of an OrderVH row to its fields by id and clears them again on unbind, which
 * throws if it runs a second time. Every lookup is required, so a missing id or a view of the
 * wrong type fails while the holder is being built.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderItem$OrderVH_ViewBinding implements Unbinder {
  private OrderItem.OrderVH target;

  public OrderItem$OrderVH_ViewBinding(OrderItem.OrderVH target, View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatTextView.class);
    // Field names and ids differ here: quantity comes from quantityText, date from dateText,
    // status from statusText and giftView from giftText.
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantityText, "field 'quantity'", AppCompatTextView.class);
    target.textViewQuantityText = Utils.findRequiredViewAsType(source, R.id.textViewQuantityText, "field 'textViewQuantityText'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'date'", AppCompatTextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'status'", AppCompatTextView.class);
    target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.orderIdText, "field 'orderIdTextView'", AppCompatTextView.class);
    // giftView is looked up as a plain View, so the layout may use any widget type for the gift
    // tag.
    target.giftView = Utils.findRequiredView(source, R.id.giftText, "field 'giftView'");
  }

  @Override
  public void unbind() {
    OrderItem.OrderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.quantity = null;
    target.textViewQuantityText = null;
    target.date = null;
    target.status = null;
    target.orderIdTextView = null;
    target.giftView = null;
  }
}
