/*
 * Binds the home screen. It covers a CoordinatorLayout with an app bar, toolbar, search view,
 * tabs, a plain View, a multi-state content view and a fragment view pager, plus an included
 * search dropdown layout inside a FrameLayout. mapBindings fills ten slots, with the dropdown
 * binding in slot 2. Bit 0x1 marks a change reported for the dropdown and bit 0x2 a full refresh.
 * executeBindings clears them and forwards to the dropdown, and hasPendingBindings also asks the
 * dropdown.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.customview.viewpager.FragmentViewPager;

public class HomeTabsBinding extends MainLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  public HomeTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

  }

  private HomeTabsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observed local field: the dropdown include, routed as id 0 in onFieldChange. The
    // FrameLayout at slot 1 is the include's parent.
    super(bindingComponent, root, 1
      , (AppBarLayout) bindings[3]
      , (CoordinatorLayout) bindings[0]
      , (View) bindings[7]
      , (FrameLayout) bindings[1]
      , (StoreOffersBinding) bindings[2]
      , (MultiStateView) bindings[8]
      , (SearchView) bindings[5]
      , (TabLayout) bindings[6]
      , (Toolbar) bindings[4]
      , (FragmentViewPager) bindings[9]
      );
    this.mDirtyFlags = -1L;
    // Clears the binding tags on the two views that carry them, then links the dropdown as a
    // contained binding.
    this.coordinatorLayout.setTag(null);
    this.frameLayout.setTag(null);
    setContainedBinding(layoutSearchDropDown);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Field id 0 sets bit 0x1 under the lock and returns true. Other ids return false and leave the
   * flags unchanged.
   */
  private boolean onChangeLayoutSearchDropdown(StoreOffersBinding layoutSearchDropDown,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutSearchDropdown((StoreOffersBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are reset before delegating, so a change during the pass schedules a new one.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(layoutSearchDropDown);
  }

  @Override
  public boolean hasPendingBindings() {
    // Example: after invalidateAll the flags are 0x2, so this returns true without asking the
    // dropdown.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutSearchDropDown.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full refresh sets the flags to 0x2, replacing any 0x1. The dropdown is invalidated as
        // well, then a rebind is scheduled.
        mDirtyFlags = 0x2L;
    }
    layoutSearchDropDown.invalidateAll();
    requestRebind();
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The dropdown layout is included inside the view at slot 1 (the FrameLayout) and its binding
    // goes into slot 2.
    sIncludes.setIncludes(1, new String[] {"layout_search_dropdown"}, new int[] {2}, new int[] {R.layout.layout_search_dropdown});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.searchViewN, 5);
    sViewsWithIds.put(R.id.tabs, 6);
    sViewsWithIds.put(R.id.darkView, 7);
    sViewsWithIds.put(R.id.multiStateContentView, 8);
    sViewsWithIds.put(R.id.viewpager, 9);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
