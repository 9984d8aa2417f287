/*
 * Connects FilterActivity's RecyclerView field to the tabRecycleView view in the given layout and
 * clears it again on unbind.
 */
package com.valririo.app.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class FilterActivity_ViewBinding extends DDActivity_ViewBinding {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the layout lacks tabRecycleView or it is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // Target is nulled after the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
