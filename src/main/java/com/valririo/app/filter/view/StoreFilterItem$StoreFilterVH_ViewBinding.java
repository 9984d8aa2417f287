/*
 * Connects the checkbox of a StoreFilterVH row through ButterKnife. The checkbox is stored in
 * mCheckbox, and its debounced clicks call onItemClick with the clicked view. The constructor
 * fails when the row has no checkbox. unbind removes the listener and clears the field, and
 * calling it twice throws IllegalStateException.
 */
package com.valririo.app.filter.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreFilterItem$StoreFilterVH_ViewBinding implements Unbinder {
  private StoreFilterItem.StoreFilterVH target;

  private View viewCheckbox;

  public StoreFilterItem$StoreFilterVH_ViewBinding(final StoreFilterItem.StoreFilterVH target,
      View source) {
    this.target = target;

    View view;
    // This description string shows up in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckbox' and method 'onItemClick'");
    target.mCheckbox = Utils.castView(view, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreFilterItem.StoreFilterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckbox = null;

    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
  }
}
