/*
 * Looks up the rate button and the close button by id in the feedback card and attaches a
 * debounced click listener to each, keeping both views in fields.
 */
package com.valririo.app.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class HomeFeedBackItem$HomeFeedBackVH_ViewBinding implements Unbinder {
  private View rateButtonView;

  private View closeButtonView;

  public HomeFeedBackItem$HomeFeedBackVH_ViewBinding(final HomeFeedBackItem$HomeFeedBackVH target, View source) {
    View view;
    // Both views are required; findRequiredView fails the binding if either id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rateButton, "method 'onFeedback'");
    rateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        throw null;
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onFeedback'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
