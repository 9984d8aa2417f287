/*
 * Binds a layout with a title label and a RecyclerView under a ConstraintLayout root, with no
 * includes, observed fields or variables. mapBindings fills three slots: the root in 0, the label
 * in 1 and the list in 2. The dirty flag only records whether a bind pass is due. invalidateAll
 * sets it to 0x1 and executeBindings clears it without touching any view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.R;

public class CashBackCardsBinding extends VouchersBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  /**
   * The root is kept here rather than in the parent, which receives only slots 1 and 2.
   */
  private final ConstraintLayout rootLayout;

  public CashBackCardsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private CashBackCardsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed local fields, so onFieldChange has nothing to route and returns false.
    super(bindingComponent, root, 0
      , (MaterialTextView) bindings[1]
      , (RecyclerView) bindings[2]
      );
    this.mDirtyFlags = -1L;
    // Slot 0 is the layout root; its binding tag is cleared next.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    sViewsWithIds.put(R.id.labelCBCards, 1);
    sViewsWithIds.put(R.id.revVouchers, 2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
