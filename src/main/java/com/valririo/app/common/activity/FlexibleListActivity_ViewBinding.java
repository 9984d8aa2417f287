/*
 * ButterKnife binding for FlexibleListActivity: the constructor assigns the recycler view,
 * collapsing toolbar and floating menu fields and sets debounced click listeners on the three
 * floating menu buttons, each passing the clicked view to fabButtonClick. unbind nulls the fields,
 * removes the listeners and drops the button references, then calls the DDActivity binding's
 * unbind.
 */
package com.valririo.app.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valririo.app.R;
import com.valririo.app.customview.fab.FloatingActionMenu;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

public class FlexibleListActivity_ViewBinding extends DDActivity_ViewBinding {
  private FlexibleListActivity target;

  private View sellFabView;

  private View getLinkFabView;

  private View shopFabView;

  public FlexibleListActivity_ViewBinding(final FlexibleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The recycler and menu are optional and stay null when the layout lacks them; the collapsing
    // toolbar and the three buttons are required, and a missing one throws.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.flexible_recycler_view, "field 'mRecyclerView'", FlexibleRecyclerView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mFloatingActionMenu = Utils.findOptionalViewAsType(source, R.id.fam, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    View view;
    // Each button view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.sellFabButton, "method 'fabButtonClick'");
    sellFabView = view;
    // DebouncingOnClickListener ignores further clicks until the current main-thread pass has
    // finished, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getLinkFabButton, "method 'fabButtonClick'");
    getLinkFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopFabButton, "method 'fabButtonClick'");
    shopFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlexibleListActivity target = this.target;
    // unbind may run only once; target is nulled here so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCollapsingToolbarLayout = null;
    target.mFloatingActionMenu = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // activity.
    sellFabView.setOnClickListener(null);
    sellFabView = null;
    getLinkFabView.setOnClickListener(null);
    getLinkFabView = null;
    shopFabView.setOnClickListener(null);
    shopFabView = null;

    super.unbind();
  }
}
