/*
 * Connects a NavigationAccountVH to its row layout. The constructor finds the title text view and
 * stores it in the holder, and unbind later clears that field again; each binding can be unbound
 * only once.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.valririo.app.R;

public class NavigationAccountItem$NavigationAccountVH_ViewBinding implements Unbinder {

  private NavigationAccountItem.NavigationAccountVH holder;

  public NavigationAccountItem$NavigationAccountVH_ViewBinding(NavigationAccountItem.NavigationAccountVH holder, View source) {
    this.holder = holder;

    // Throws if the row has no view with this id; the quoted text names the field in that error.
    holder.textViewNavigationTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewNavigationTitle, "field 'textViewNavigationTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NavigationAccountItem.NavigationAccountVH target = holder;
    // The first unbind nulls holder, so a second call fails here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.textViewNavigationTitle = null;
  }
}
