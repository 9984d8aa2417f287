/*
 * Binds a layout whose root is itself the subtitle text view. With no include table and no id
 * table, mapBindings yields a one-slot array whose slot 0 is that root, and the constructor casts
 * it into tvCategorySubTitle. dirtyFlags only tracks whether a rebind is pending: invalidateAll
 * sets bit 0 and schedules a rebind, and executeBindings clears it. No field or variable changes
 * are observed.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CategorySubTitleBindingImpl extends CategorySubTitleBinding  {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private long dirtyFlags = -1L;public CategorySubTitleBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
  }

  private CategorySubTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[0]
        );
    // The root view is also the field, so its tag is cleared through tvCategorySubTitle rather
    // than through a separate root reference.
    this.tvCategorySubTitle.setTag(null);
    this.setRootTag(root);
    // Called last, so the first pass runs only after the field is set and the root is tagged with
    // this binding.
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
