/*
 * Binds a FrameLayout-rooted layout that holds a recycler view and a second view with id
 * disableView, and hands both to CampaignDetailsBinding. mapBindings fills three slots using the
 * id table, and the constructor passes slot 2 and then slot 1 to the parent. No fields or
 * variables are observed; dirtyFlags only records a pending rebind between invalidateAll and
 * executeBindings.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public class RecyclerDisableBindingImpl extends CampaignDetailsBinding {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.recycler_view, 1);
    viewsWithIds.put(R.id.disableView, 2);
  }

  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;public RecyclerDisableBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root at 0, recycler_view at 1 and disableView at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private RecyclerDisableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // disableView at slot 2 is cast to FrameLayout, so that view must be a FrameLayout in the
    // layout.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[1]
        );
    // The root is kept privately only so its tag can be cleared.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
