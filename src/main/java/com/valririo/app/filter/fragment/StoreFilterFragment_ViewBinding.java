/*
 * Connects StoreFilterFragment's views through ButterKnife, on top of the FlexibleListFragment
 * bindings. The select-all checkbox is stored in mSelectAllCheckBox, and its clicks call
 * onSelectAll through a debouncing listener. Text changes in the search view go to onTextChanged.
 * The constructor requires both views in the source layout. unbind removes each hookup, clears the
 * field and finishes with the parent's bindings, and a second call throws IllegalStateException.
 */
package com.valririo.app.filter.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment_ViewBinding;

public class StoreFilterFragment_ViewBinding extends FlexibleListFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StoreFilterFragment target;

  private View viewSelectAllCheckBox;

  /**
   * Kept so unbind can remove exactly this watcher.
   */
  private TextWatcher viewSearchTextWatcher;

  private View viewSearch;

  public StoreFilterFragment_ViewBinding(final StoreFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectAllCheckBox, "field 'mSelectAllCheckBox' and method 'onSelectAll'");
    target.mSelectAllCheckBox = Utils.castView(view, R.id.selectAllCheckBox, "field 'mSelectAllCheckBox'", CheckBox.class);
    viewSelectAllCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAll();
      }
    });
    // Added as a watcher through a cast to TextView, so this view must be a TextView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.search, "method 'onTextChanged'");
    viewSearch = view;
    viewSearchTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback is passed on; the before and after callbacks do nothing.
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchTextWatcher);
  }

  @Override
  public void unbind() {
    StoreFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectAllCheckBox = null;

    viewSelectAllCheckBox.setOnClickListener(null);
    viewSelectAllCheckBox = null;
    ((TextView) viewSearch).removeTextChangedListener(viewSearchTextWatcher);
    viewSearchTextWatcher = null;
    viewSearch = null;

    // The parent's bindings are released only after this class's own.
    super.unbind();
  }
}
