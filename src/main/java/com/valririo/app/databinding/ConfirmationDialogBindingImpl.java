/*
 * Concrete binding for the confirmation dialog: it maps the inflated view tree into slots, passes
 * the button and text view to the superclass and keeps the root LinearLayout itself. The layout
 * has no variables and no observed fields, so its binding pass only resets a single dirty flag.
 * invalidateAll sets that flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set; all three touch the flag under the instance
 * lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ConfirmationDialogBindingImpl extends ConfirmationDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final LinearLayout rootLayout;
  /**
   * Starts with every bit set so pending bindings report true from creation; the constructor's
   * invalidateAll then replaces -1 with 1, and the first executeBindings brings it to 0.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    // Maps view ids to slot indexes in the bindings array: slot 1 is the activation text, slot 2
    // the confirm button, and slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvActivate, 1);
    sViewsWithIds.put(R.id.btnConfirm, 2);
  }

  public ConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks the library for three slots, matching indexes 0 to 2 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked, which is why onFieldChange
    // has nothing to handle.
    super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
    );
    // The root layout sits in slot 0 and is kept privately, as the public superclass exposes only
    // the two id-bearing views.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Marks the binding dirty at the end of construction so the first frame runs executeBindings.
    this.invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
