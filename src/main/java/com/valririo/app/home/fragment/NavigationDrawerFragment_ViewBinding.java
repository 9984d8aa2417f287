/*
 * Looks up the sub menu list, the side panel and the back button in the source view, stores the
 * first two in the fragment and routes back button clicks to onSubMenuBackPressed. unbind undoes
 * all of it and then the superclass bindings.
 */
package com.valririo.app.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment_ViewBinding;

public class NavigationDrawerFragment_ViewBinding extends FlexibleListFragment_ViewBinding {
  private NavigationDrawerFragment target4;

  private View backButton;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    super(target, source);

    this.target4 = target;

    target.recyclerViewSubMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewSubMenu, "field 'recyclerViewSubMenu'", RecyclerView.class);
    target.viewSideMenu = Utils.findRequiredView(source, R.id.viewSideMenu, "field 'viewSideMenu'");
    // findRequiredView fails if textViewBackMenu is absent, and the debouncing listener drops
    // rapid repeat clicks.
    backButton = Utils.findRequiredView(source, R.id.textViewBackMenu, "method 'onSubMenuBackPressed'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubMenuBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target4 = this.target4;
    // A second unbind throws, since target4 is set to null by the first.
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target4.recyclerViewSubMenu = null;
    target4.viewSideMenu = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
