/*
 * Wires up the activity_zing_quest views and binds no data values. The public constructor has
 * mapBindings fill five slots from the root, using the id table. The private constructor casts
 * each slot into the superclass fields. The only state is mDirtyFlags: invalidateAll() sets it and
 * requests a rebind, executeBindings() clears it, and hasPendingBindings() reports whether it is
 * nonzero.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ActivityZingQuestBindingImpl extends ActivityZingQuestBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 has no entry because it holds the
   * root NestedScrollView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBanner, 1);
    sViewsWithIds.put(R.id.ivHalfCircle, 2);
    sViewsWithIds.put(R.id.ivCross, 3);
    sViewsWithIds.put(R.id.frameLayout, 4);
  }

  private long mDirtyFlags = -1L;

  public ActivityZingQuestBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count: the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full rebind here. executeBindings() ignores which bit is set and clears them all.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count passed to super is 0), so every change is
    // reported as unhandled and triggers no rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  private ActivityZingQuestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the superclass parameters, not slot numbers: slot 4 is
    // frameLayout, 1 is ivBanner, 3 is ivCross, 2 is ivHalfCircle and 0 is the root.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        );
    this.nestedScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
