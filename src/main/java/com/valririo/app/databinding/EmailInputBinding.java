/*
 * Concrete binding for a layout whose root is a LinearLayout holding an email input layout, an
 * email edit text and a send button, which it passes to the ActivityForgotPasswordBinding
 * constructor. The public constructor maps the root into a four-slot array; the private one casts
 * the slots, clears the root's tag, tags the root with this binding and marks everything dirty. No
 * variables or observable fields exist, so the only state is one flag. invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class EmailInputBinding extends ActivityForgotPasswordBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * fill slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.emailTextInputLayout, 1);
    sViewsWithIds.put(R.id.emailEditText, 2);
    sViewsWithIds.put(R.id.buttonSend, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  public EmailInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root plus the three id'd views. mapBindings walks the view tree under root and
    // fills the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private EmailInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing is observed. The slots go to the parent in its parameter
    // order: button from slot 3, edit text from 2, input layout from 1.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root container's tag once it has been mapped.
    this.mboundView0.setTag(null);
    // Tags root with this binding so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // The field starts at -1, so bindings are already pending; this also schedules the first
    // rebind pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, a rebind only clears the flag.
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or any invalidateAll until the next executeBindings resets the
        // flag to 0.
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
    // requestRebind schedules a pass that ends in executeBindings, so the flag is cleared later,
    // not here.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every id reaches default and no change triggers a
    // rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id and value but stores nothing and sets no dirty flag.
        return true;
    }
}
