/*
 * Connects the my order button in an OrderThankYouVH's row to the holder's onButtonClick method
 * and removes that link on unbind.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderThankYouItem$OrderThankYouVH_ViewBinding implements Unbinder {
  private OrderThankYouItem.OrderThankYouVH target;

  private View myOrderButton;

  public OrderThankYouItem$OrderThankYouVH_ViewBinding(final OrderThankYouItem.OrderThankYouVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonMyOrder, "method 'onButtonClick'");
    myOrderButton = view;
    // Rapid repeat taps are debounced, so onButtonClick runs once for a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once; clearing the listener stops the button from calling the old
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    myOrderButton.setOnClickListener(null);
    myOrderButton = null;
  }
}
