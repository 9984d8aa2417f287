/*
 * Binds a layout whose root is a SwipeRefreshLayout wrapping a multi-state content view.
 * mapBindings fills two slots, the root in 0 and the content view in 1. Nothing is observed, so
 * the dirty flag is set to 0x1 by invalidateAll and cleared by executeBindings without updating
 * views.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;

public class MultiStateRefreshBinding extends FragmentContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  public MultiStateRefreshBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

  }

  private MultiStateRefreshBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Both views, root included, go to the parent as fields, so the root's tag is cleared through
    // swipeRefreshLayout rather than a local field.
    super(bindingComponent, root, 0
      , (MultiStateView) bindings[1]
      , (SwipeRefreshLayout) bindings[0]
      );
    this.mDirtyFlags = -1L;
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the content view needs an id entry, because the root is slot 0.
    sViewsWithIds.put(R.id.multiStateContentView, 1);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
