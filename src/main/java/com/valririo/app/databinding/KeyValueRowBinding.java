/*
 * Binds a table row showing a key text view and a value text view, resolved by id into slots 1 and
 * 2. The TableRow itself is slot 0 and is kept here. Nothing is observed or bound from data. The
 * dirty flag is set to 0x1 by invalidateAll and cleared by the next executeBindings pass, which
 * updates no view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class KeyValueRowBinding extends KeyValueBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  /**
   * The row root; its binding tag is cleared in the constructor.
   */
  private final TableRow rootRow;

  public KeyValueRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

  }

  private KeyValueRowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields; the key view is slot 1 and the value view slot 2.
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[1]
      , (AppCompatTextView) bindings[2]
      );
    this.mDirtyFlags = -1L;
    this.rootRow = (TableRow) bindings[0];
    this.rootRow.setTag(null);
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
    // No included layouts, so only the two id entries below feed mapBindings.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.keyTextView, 1);
    sViewsWithIds.put(R.id.valueTextView, 2);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
