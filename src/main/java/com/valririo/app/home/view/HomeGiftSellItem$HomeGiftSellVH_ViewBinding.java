/*
 * Binds the gift-card sell card's views. The search field is stored in the holder's
 * mSellerAutoCompleteView, and debounced taps on the know-more view go to the holder's
 * onItemClick. unbind clears the field and the listener and throws if called a second time.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class HomeGiftSellItem$HomeGiftSellVH_ViewBinding implements Unbinder {
  private HomeGiftSellItem.HomeGiftSellVH target;

  /**
   * Held only so unbind can take the click listener off the know-more view.
   */
  private View knowMoreView;

  public HomeGiftSellItem$HomeGiftSellVH_ViewBinding(final HomeGiftSellItem.HomeGiftSellVH target,
      View source) {
    this.target = target;

    target.mSellerAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSellerAutoCompleteView'", AppCompatAutoCompleteTextView.class);
    View view = Utils.findRequiredView(source, R.id.knowMore, "method 'onItemClick'");
    knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeGiftSellItem.HomeGiftSellVH target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSellerAutoCompleteView = null;

    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
  }
}
