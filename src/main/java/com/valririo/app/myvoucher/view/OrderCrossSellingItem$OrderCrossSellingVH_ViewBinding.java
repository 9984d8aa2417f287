/*
 * Attaches a debouncing click listener to the shop-now button of an OrderCrossSellingVH, which
 * calls its onButtonClick, and keeps the button in a field. unbind throws IllegalStateException if
 * target is already cleared. Otherwise it clears target, removes the listener and drops the
 * button. No holder fields are set.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderCrossSellingItem$OrderCrossSellingVH_ViewBinding implements Unbinder {
  private OrderCrossSellingItem.OrderCrossSellingVH target;

  private View buttonShopNowView;

  public OrderCrossSellingItem$OrderCrossSellingVH_ViewBinding(
      final OrderCrossSellingItem.OrderCrossSellingVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonShopNow, "method 'onButtonClick'");
    buttonShopNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonShopNowView.setOnClickListener(null);
    buttonShopNowView = null;
  }
}
