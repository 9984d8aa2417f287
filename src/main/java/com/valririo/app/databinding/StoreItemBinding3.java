/*
 * Binds a store list item layout with ten views found by id: a DDImageView for the store, name,
 * amount, cashback and total-sold texts, two CircleImageViews, an info icon, a DividerView and an
 * add button. No variables are bound. mapBindings fills an 11-slot array with the root in slot 0.
 * The private constructor passes the views to the superclass, stores the root and tags it with
 * this binding, then requests a first rebind. That rebind only clears dirtyFlags.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.customview.DividerView;
import com.valririo.app.customview.image.CircleImageView;
import com.valririo.app.customview.image.DDImageView;

public class StoreItemBinding3 extends StoreItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 10 are unique and below the array size of 11; slot 0 is the root.
    sViewsWithIds.put(R.id.storeImageView, 1);
    sViewsWithIds.put(R.id.storeNameTextView, 2);
    sViewsWithIds.put(R.id.amountTextView, 3);
    sViewsWithIds.put(R.id.cashbackTextView, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.userImageView, 6);
    sViewsWithIds.put(R.id.badgeImageView, 7);
    sViewsWithIds.put(R.id.totalSold, 8);
    sViewsWithIds.put(R.id.infoImageView, 9);
    sViewsWithIds.put(R.id.addButton, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, every bit set, so the binding is pending until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public StoreItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 is the root plus ten ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
      // Any non-zero flag means a rebind is still outstanding.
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

  private StoreItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments are ordered alphabetically by view id, not by slot: addButton from slot 10 is
    // first, and the DividerView with the id view, from slot 5, is last.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[10]
        , (AppCompatTextView) bindings[3]
        , (CircleImageView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[9]
        , (DDImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[8]
        , (CircleImageView) bindings[6]
        , (DividerView) bindings[5]
        );
    // Keeps the root privately, then clears the tag that mapBindings used to find it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks dirty and requests a rebind.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled; nothing is stored.
        return true;
    }
}
