/*
 * Fills the seven view fields of an OrderGiftCardVH by looking up each id in the row's view and
 * casting the result to its widget type. On unbind it sets all seven fields back to null. Required
 * lookups fail at once when the id is missing or the type differs, and the message names the
 * field. A layout change therefore shows up when the holder is built rather than later, while data
 * is being bound.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderGiftCardItem$OrderGiftCardVH_ViewBinding implements Unbinder {
  private OrderGiftCardItem.OrderGiftCardVH target;

  public OrderGiftCardItem$OrderGiftCardVH_ViewBinding(
      OrderGiftCardItem.OrderGiftCardVH target, View source) {
    this.target = target;

    target.imageViewStore = Utils.findRequiredViewAsType(source, R.id.imageViewStore, "field 'imageViewStore'", AppCompatImageView.class);
    target.textViewStoreName = Utils.findRequiredViewAsType(source, R.id.textViewStoreName, "field 'textViewStoreName'", AppCompatTextView.class);
    target.textViewRedemption = Utils.findRequiredViewAsType(source, R.id.textViewRedemption, "field 'textViewRedemption'", AppCompatTextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
    // Status is the one optional lookup: a layout without textViewStatus leaves this field null
    // instead of failing.
    target.textViewStatus = Utils.findOptionalViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", AppCompatTextView.class);
    target.textViewValidity = Utils.findRequiredViewAsType(source, R.id.textViewValidity, "field 'textViewValidity'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderGiftCardItem.OrderGiftCardVH target = this.target;
    // Unbind may run only once; the local copy lets the fields be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewStore = null;
    target.textViewStoreName = null;
    target.textViewRedemption = null;
    target.textViewAmount = null;
    target.textViewCashback = null;
    target.textViewStatus = null;
    target.textViewValidity = null;
  }
}
