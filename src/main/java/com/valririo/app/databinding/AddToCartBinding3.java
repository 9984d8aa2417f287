/*
 * Binds the add-to-cart layout, whose only view mapped by id is the button, and binds no
 * variables, so each rebind just clears a dirty flag. The public constructor has the data binding
 * runtime scan the root view into an array. The private constructor gives the button to the
 * superclass, stores this binding on the root, and calls invalidateAll to schedule the first,
 * empty, pass. executeBindings, hasPendingBindings and invalidateAll all read or write dirtyFlags
 * under the instance lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class AddToCartBinding3 extends AddToCartBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the button's id to slot 1 of the bindings array; slot 0 holds the root.
    sViewsWithIds.put(R.id.btnAddToCart, 1);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set (-1), so hasPendingBindings reports true until the first
   * executeBindings runs.
   */
  private long dirtyFlags = -1L;

  public AddToCartBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 2 covers the root at index 0 and the button at index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  private AddToCartBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout tag that mapBindings used to find the root; the next line stores this
    // binding on the root instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled and stores nothing.
        return true;
    }
}
