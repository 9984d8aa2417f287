/*
 * Concrete binding for the coin layout, whose root is a ConstraintLayout. The public constructor
 * maps the tree into a seven-slot array; the private one casts slots 1 to 6 into the parent's
 * fields, clears the root's tag, tags the root with this binding and marks all dirty. No variables
 * or observed fields exist, so a single flag tracks pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ZingCoinBindingImpl extends ZingCoinBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 6 to the id'd views in layout order, leaving slot 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutEarnCoins, 1);
    sViewsWithIds.put(R.id.labelZingCoin, 2);
    sViewsWithIds.put(R.id.txtZingCoin, 3);
    sViewsWithIds.put(R.id.tvMyQuest, 4);
    sViewsWithIds.put(R.id.tvMyVault, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ZingCoinBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: one root plus six id'd views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ZingCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are chosen per field from the id table; for example labelZingCoin, the first argument,
    // maps to slot 2, and layoutEarnCoins, the second, to slot 1. The zero means no local fields
    // are observed.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.valririo.app.customview.viewpager.WrapContentViewPagerNew) bindings[6]
        );
    // The root ConstraintLayout in slot 0 is kept privately, separate from the layoutEarnCoins
    // container in slot 1.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the tag the root carried after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first rebind; before this the flag's starting -1
    // already counts as pending.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so only the flag is reset.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending while the flag is nonzero, from construction or invalidateAll until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // The rebind it schedules runs executeBindings later, which clears the flag.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so any id ends in default and returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id by returning true, but keeps no value and marks nothing dirty.
        return true;
    }
}
