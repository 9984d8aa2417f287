/*
 * Binds a CustomViewRefPartiallyClaimed to its layout. The claim text, the total and validated
 * amount texts and the progress bar are looked up as optional and may end up null. The info icon
 * and the shop-more button are required, and each gets a debounced click listener that calls the
 * target's handler. unbind nulls every field and removes both listeners.
 */
package com.valririo.app.referfriend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CustomViewRefPartiallyClaimed_ViewBinding implements Unbinder {
  private CustomViewRefPartiallyClaimed target;

  private View cashbackInfoView;

  private View shopMoreView;

  public CustomViewRefPartiallyClaimed_ViewBinding(final CustomViewRefPartiallyClaimed target,
      View source) {
    this.target = target;

    View view;
    target.tvClaimAmount = Utils.findOptionalViewAsType(source, R.id.tvClaimAmount, "field 'tvClaimAmount'", TextView.class);
    target.tvTotalClaimAmount = Utils.findOptionalViewAsType(source, R.id.tvTotalClaimAmount, "field 'tvTotalClaimAmount'", TextView.class);
    target.tvValidatedAmount = Utils.findOptionalViewAsType(source, R.id.tvValidatedAmount, "field 'tvValidatedAmount'", TextView.class);
    target.progressbarCashback = Utils.findOptionalViewAsType(source, R.id.progressbarCashback, "field 'progressbarCashback'", ProgressBar.class);
    // The info icon is both a field and a click source, so the found view is cast and stored
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.ivCashBackEarnedInfo, "method 'onClickEarnedCashBackInfo'");
    target.ivCashBackEarnedInfo = Utils.castView(view, R.id.ivCashBackEarnedInfo, "field 'ivCashBackEarnedInfo'", ImageView.class);
    cashbackInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEarnedCashBackInfo();
      }
    });
    // The same local is reused for the shop-more button, which is only a click source and is not
    // stored in the target.
    view = Utils.findRequiredView(source, R.id.btnShopMore, "method 'onClickShopMore'");
    shopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopMore();
      }
    });
  }

  @Override
  public void unbind() {
    CustomViewRefPartiallyClaimed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClaimAmount = null;
    target.tvTotalClaimAmount = null;
    target.tvValidatedAmount = null;
    target.progressbarCashback = null;
    target.ivCashBackEarnedInfo = null;

    // Removing the listeners drops their references to the target, which the anonymous classes
    // captured.
    cashbackInfoView.setOnClickListener(null);
    cashbackInfoView = null;
    shopMoreView.setOnClickListener(null);
    shopMoreView = null;
  }
}
