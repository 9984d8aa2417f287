/*
 * Connects the gift-card sell view holder to its layout. The constructor assigns
 * sellingStoreTextView and makes sellNowButton call onSellNow through a debouncing listener.
 * unbind clears both and throws if called again.
 */
package com.valririo.app.store.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class GiftCardSellItem$GiftCardSellVH_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private GiftCardSellItem.GiftCardSellVH target;

  private View viewSellNow;

  public GiftCardSellItem$GiftCardSellVH_ViewBinding(final GiftCardSellItem.GiftCardSellVH target,
      View source) {
    this.target = target;

    target.sellingStoreTextView = Utils.findRequiredViewAsType(source, R.id.sellingStoreTextView, "field 'sellingStoreTextView'", AppCompatTextView.class);
    View view;
    // sellNowButton is bound only for its click; the lookup throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.sellNowButton, "method 'onSellNow'");
    viewSellNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSellNow();
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardSellItem.GiftCardSellVH target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sellingStoreTextView = null;

    // Detaching the listener releases the anonymous class's hold on the holder.
    viewSellNow.setOnClickListener(null);
    viewSellNow = null;
  }
}
