/*
 * Concrete binding for the UPI selection layout: it maps eleven views with ids into slots, passes
 * them to the superclass in its parameter order and keeps the root ConstraintLayout itself. With
 * no variables or observed fields, the binding pass only resets one dirty flag. invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it, each
 * under the instance lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class UpiSelectionBindingImpl extends UpiSelectionBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout2;
  /**
   * Starts with every bit set; the constructor's invalidateAll overwrites it with 1 and the first
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 are assigned in layout order by id, leaving slot 0 for the root layout.
    sViewsWithIds.put(R.id.cardHeader, 1);
    sViewsWithIds.put(R.id.constraintLayout, 2);
    sViewsWithIds.put(R.id.labelRedeemUPI, 3);
    sViewsWithIds.put(R.id.icClose, 4);
    sViewsWithIds.put(R.id.cardUPIAdded, 5);
    sViewsWithIds.put(R.id.txtUPIAdded, 6);
    sViewsWithIds.put(R.id.revUpiSelection, 7);
    sViewsWithIds.put(R.id.btnAddNewUPI, 8);
    sViewsWithIds.put(R.id.transferLottieLoader, 9);
    sViewsWithIds.put(R.id.btnTransferAmount, 10);
    sViewsWithIds.put(R.id.txtError, 11);
  }

  public UpiSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve slots cover the root at index 0 and the id-bearing views at 1 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private UpiSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: for example btnAddNewUPI
    // comes from slot 8 and btnTransferAmount from slot 10, so changing the id table means
    // updating these indexes too.
    super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
    );
    // The root sits in slot 0 and is kept privately because the superclass has no field for it;
    // its tag is cleared once mapping is done.
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so the pass only clears the flag under the lock.
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 1 rather than OR-ing, then asks for a rebind so hasPendingBindings
      // reports true until the next pass.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
