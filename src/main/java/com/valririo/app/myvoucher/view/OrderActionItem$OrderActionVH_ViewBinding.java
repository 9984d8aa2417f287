/*
 * Wires an OrderActionVH to its layout. Report-issue and contact-us are stored on the holder as
 * MaterialButtons. All four buttons (those two, FAQ and terms) get a debouncing listener that
 * calls the holder's onButtonClick with the clicked view. unbind clears target first, so a second
 * call throws IllegalStateException, then nulls the two holder fields and detaches all four
 * listeners.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class OrderActionItem$OrderActionVH_ViewBinding implements Unbinder {
  private OrderActionItem.OrderActionVH target;

  /**
   * Views kept only so unbind can remove their listeners; FAQ and terms have no holder field, so
   * these are the only references to them.
   */
  private View buttonReportIssueView;

  private View buttonContactUsView;

  private View buttonFaqView;

  private View buttonTermsConditionView;

  public OrderActionItem$OrderActionVH_ViewBinding(final OrderActionItem.OrderActionVH target,
      View source) {
    this.target = target;

    View view;
    // The untyped view serves both as the holder field, once castView checks it is a
    // MaterialButton, and as the click source.
    view = Utils.findRequiredView(source, R.id.buttonReportIssue, "field 'buttonReportIssue' and method 'onButtonClick'");
    target.buttonReportIssue = Utils.castView(view, R.id.buttonReportIssue, "field 'buttonReportIssue'", MaterialButton.class);
    buttonReportIssueView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonContactUs, "field 'buttonContactUs' and method 'onButtonClick'");
    target.buttonContactUs = Utils.castView(view, R.id.buttonContactUs, "field 'buttonContactUs'", MaterialButton.class);
    buttonContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // FAQ and terms are looked up only to attach a listener; no holder field is assigned.
    view = Utils.findRequiredView(source, R.id.buttonFaq, "method 'onButtonClick'");
    buttonFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTermsCondition, "method 'onButtonClick'");
    buttonTermsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActionItem.OrderActionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonReportIssue = null;
    target.buttonContactUs = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    buttonReportIssueView.setOnClickListener(null);
    buttonReportIssueView = null;
    buttonContactUsView.setOnClickListener(null);
    buttonContactUsView = null;
    buttonFaqView.setOnClickListener(null);
    buttonFaqView = null;
    buttonTermsConditionView.setOnClickListener(null);
    buttonTermsConditionView = null;
  }
}
