/*
 * Connects the retry button in an OrderFailureVH's row to the holder's onRetryClick method, and
 * removes that link again on unbind.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class OrderFailureItem$OrderFailureVH_ViewBinding implements Unbinder {
  private OrderFailureItem.OrderFailureVH target;

  private View retryButton;

  public OrderFailureItem$OrderFailureVH_ViewBinding(final OrderFailureItem.OrderFailureVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetryClick'");
    retryButton = view;
    // Taps go through a debouncing listener, so rapid repeat taps reach onRetryClick once, with
    // the tapped view passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
