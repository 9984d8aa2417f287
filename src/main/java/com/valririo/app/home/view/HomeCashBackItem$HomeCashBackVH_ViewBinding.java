/*
 * Connects a HomeCashBackVH to its view. The constructor finds the tracked, zing-cash and
 * zing-cash-plus amount text views and attaches debouncing click listeners to five views; unbind
 * clears both. The report button and the three wrapper views all call onReportClick, so a tap on
 * any of them opens the report. The redeem button calls onItemClick and passes itself as the
 * clicked view.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class HomeCashBackItem$HomeCashBackVH_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there turns a repeated unbind into an exception.
   */
  private HomeCashBackItem.HomeCashBackVH target;

  private View viewReportButton;

  private View trackedWrapper;

  private View zingCashWrapper;

  private View zingCashPlusWrapper;

  private View redeemButton;

  public HomeCashBackItem$HomeCashBackVH_ViewBinding(final HomeCashBackItem.HomeCashBackVH target, View source) {
    this.target = target;

    target.mTrackedTextView = Utils.findRequiredViewAsType(source, R.id.tracked, "field 'mTrackedTextView'", AppCompatTextView.class);
    target.mZingCashTextView = Utils.findRequiredViewAsType(source, R.id.zingCashAmount, "field 'mZingCashTextView'", AppCompatTextView.class);
    target.mZingCashPlusTextView = Utils.findRequiredViewAsType(source, R.id.zingCashPlusAmount, "field 'mZingCashPlusTextView'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewReport, "method 'onReportClick'");
    viewReportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    // Taps on this wrapper view open the report too, through the same handler as the report
    // button.
    view = Utils.findRequiredView(source, R.id.trackedWrapper, "method 'onReportClick'");
    trackedWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zingCashWrapper, "method 'onReportClick'");
    zingCashWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zingCashPlusWrapper, "method 'onReportClick'");
    zingCashPlusWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeemButton, "method 'onItemClick'");
    redeemButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The redeem button passes itself; onItemClick forwards it to the adapter's item click
        // listener together with the holder's position.
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCashBackItem.HomeCashBackVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackedTextView = null;
    target.mZingCashTextView = null;
    target.mZingCashPlusTextView = null;

    // Each listener captures target, so detaching them releases the holder from the views.
    viewReportButton.setOnClickListener(null);
    viewReportButton = null;
    trackedWrapper.setOnClickListener(null);
    trackedWrapper = null;
    zingCashWrapper.setOnClickListener(null);
    zingCashWrapper = null;
    zingCashPlusWrapper.setOnClickListener(null);
    zingCashPlusWrapper = null;
    redeemButton.setOnClickListener(null);
    redeemButton = null;
  }
}
