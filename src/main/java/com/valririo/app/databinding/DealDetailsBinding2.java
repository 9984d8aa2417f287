/*
 * Binds the deal details layout to seven views found by id, including an HtmlTextView for the
 * details text, and binds no variables. mapBindings fills an eight-slot array: the root goes in
 * slot 0 and each id in the slot set by sViewsWithIds. The private constructor passes those views
 * to the superclass, tags the root with this binding and requests a first rebind. That rebind only
 * resets dirtyFlags, because nothing is bound to expressions, so the flag exists only to answer
 * hasPendingBindings.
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
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.R;
import com.valririo.app.html.HtmlTextView;

public class DealDetailsBinding2 extends DealDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The slot numbers must stay below the array size passed to mapBindings, and each must be used
    // once, or views would land out of range or overwrite each other.
    sViewsWithIds.put(R.id.txtTitle, 1);
    sViewsWithIds.put(R.id.txtSubTitle, 2);
    sViewsWithIds.put(R.id.txtExpiry, 3);
    sViewsWithIds.put(R.id.labelDealDetails, 4);
    sViewsWithIds.put(R.id.txtDealDetails, 5);
    sViewsWithIds.put(R.id.txtCouponCode, 6);
    sViewsWithIds.put(R.id.btnShareEarn, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 sets every bit, so a binding that has never run counts as pending.
   */
  private long dirtyFlags = -1L;

  public DealDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 8 is the root plus the seven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
      // Any non-zero value, including the starting -1, counts as pending; there are no included
      // layouts whose state must also be checked.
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

  private DealDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments are ordered alphabetically by view id, not by slot: btnShareEarn from slot 7 comes
    // first and txtTitle from slot 1 comes last, so a new id needs a new slot here and a new
    // argument in its alphabetical place.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[7]
        , (MaterialTextView) bindings[4]
        , (MaterialTextView) bindings[6]
        , (HtmlTextView) bindings[5]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and calls requestRebind, which runs executeBindings later and sets the
    // flag back to 0.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted; no value is kept.
        return true;
    }
}
