/*
 * Connects the join button in an OrderTelegramVH's row to the holder's onSubscribe method and
 * detaches it on unbind.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderTelegramItem$OrderTelegramVH_ViewBinding implements Unbinder {
  private OrderTelegramItem.OrderTelegramVH target;

  private View joinButton;

  public OrderTelegramItem$OrderTelegramVH_ViewBinding(final OrderTelegramItem.OrderTelegramVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonJoin, "method 'onSubscribe'");
    joinButton = view;
    // The debouncing listener collapses rapid repeat taps into one call to onSubscribe.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribe(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; the button's listener is cleared so it stops calling into the old
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    joinButton.setOnClickListener(null);
    joinButton = null;
  }
}
