/*
 * Connects a StoreSubMenuVH to the store row layout. The constructor finds the name and cashback
 * text views and stores them in the holder, and unbind clears both again; each binding can be
 * unbound only once.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.valririo.app.R;

public class StoreSubMenuItem$StoreSubMenuVH_ViewBinding implements Unbinder {

  private StoreSubMenuItem.StoreSubMenuVH holder;

  public StoreSubMenuItem$StoreSubMenuVH_ViewBinding(StoreSubMenuItem.StoreSubMenuVH holder, View source) {
    this.holder = holder;

    // Each lookup throws if the layout lacks the id; the quoted text names the field in that
    // error.
    holder.textViewName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", AppCompatTextView.class);
    holder.textViewCashback = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    StoreSubMenuItem.StoreSubMenuVH target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind nulls holder, so any repeated call throws above instead of clearing the
    // fields again.
    holder = null;

    target.textViewName = null;
    target.textViewCashback = null;
  }
}
