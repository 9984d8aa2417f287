/*
 * Binds a home section holder to its layout. The view-all button is stored in viewAllButton and
 * its debounced taps call onViewAllClick. The title text and the nested RecyclerView are stored in
 * their own fields. unbind nulls all three fields, removes the button's listener, and throws if
 * the binding was already cleared.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class HomeStoreDataItem$HomeStoreDataVH_ViewBinding implements Unbinder {
  private HomeStoreDataItem.HomeStoreDataVH target;

  /**
   * Kept apart from the field so unbind can still remove the listener after nulling viewAllButton.
   */
  private View viewAllButtonView;

  public HomeStoreDataItem$HomeStoreDataVH_ViewBinding(final HomeStoreDataItem.HomeStoreDataVH target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewAllButton, "field 'viewAllButton' and method 'onViewAllClick'");
    target.viewAllButton = Utils.castView(view, R.id.viewAllButton, "field 'viewAllButton'", MaterialButton.class);
    viewAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllClick(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeStoreDataItem.HomeStoreDataVH target = this.target;
    // A second call sees target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAllButton = null;
    target.titleTextView = null;
    target.recyclerView = null;

    viewAllButtonView.setOnClickListener(null);
    viewAllButtonView = null;
  }
}
