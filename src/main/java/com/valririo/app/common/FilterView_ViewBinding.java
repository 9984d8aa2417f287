/*
 * Connects a FilterView to its two buttons in the ButterKnife style. The constructor finds each
 * button by ID, stores it in the target's field, and attaches a debouncing click listener that
 * calls the matching handler on the target. unbind() clears the fields and detaches both
 * listeners. A second call throws.
 */
package com.valririo.app.common;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  /**
   * Kept so unbind() can detach the listener even after the target's field has been nulled.
   */
  private View filterClickView;

  private View sortClickView;

  public FilterView_ViewBinding(final FilterView target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported in terms
    // of both.
    view = Utils.findRequiredView(source, R.id.filterButton, "field 'filterButton' and method 'onFilterClick'");
    // castView throws if the found view is not a Button.
    target.filterButton = Utils.castView(view, R.id.filterButton, "field 'filterButton'", Button.class);
    filterClickView = view;
    // DebouncingOnClickListener lets one of several rapid taps through, so a quick double tap
    // calls onFilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The final target parameter is captured here, so this listener keeps calling the same
        // FilterView until it is detached in unbind().
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sortButton, "field 'sortButton' and method 'onSortClick'");
    target.sortButton = Utils.castView(view, R.id.sortButton, "field 'sortButton'", Button.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterView target = this.target;
    // Guards against a second unbind(), which would otherwise reach the already nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterButton = null;
    target.sortButton = null;

    // Detaching the listeners drops the views' references to the anonymous listeners and, through
    // them, to the target.
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    sortClickView.setOnClickListener(null);
    sortClickView = null;
  }
}
