/*
 * Binds the redeem RuPay card layout: 15 views found by id, including a balance Guideline, a swipe
 * area, amount and limit texts and a confirm button, and no variables. mapBindings fills a 16-slot
 * array with the root in slot 0. Unlike the other concrete bindings, it keeps no rootLayout field.
 * The root is passed to the superclass with the other views, and the tag is then cleared through
 * an inherited field. Rebinds only reset dirtyFlags.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public class RupayCardBinding extends RedeemRupayCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 15 are each used once, and all stay below the array size of 16.
    sViewsWithIds.put(R.id.appCompatImageView, 1);
    sViewsWithIds.put(R.id.labelRedeemRupayCard, 2);
    sViewsWithIds.put(R.id.materialCardView, 3);
    sViewsWithIds.put(R.id.imgRupayBg, 4);
    sViewsWithIds.put(R.id.guideBalance, 5);
    sViewsWithIds.put(R.id.txtRupayBalance, 6);
    sViewsWithIds.put(R.id.txtInstantTransfer, 7);
    sViewsWithIds.put(R.id.labelRupayCard, 8);
    sViewsWithIds.put(R.id.txtPrepaidLimit, 9);
    sViewsWithIds.put(R.id.layoutSwipe, 10);
    sViewsWithIds.put(R.id.imgSwipe, 11);
    sViewsWithIds.put(R.id.txtPrepaidAmount, 12);
    sViewsWithIds.put(R.id.btnConfirmTransfer, 13);
    sViewsWithIds.put(R.id.txtEarnExtraCB, 14);
    sViewsWithIds.put(R.id.txtKnowMore, 15);
  }

  /**
   * No rootLayout field is declared, so dirtyFlags is the only state here; it starts at -1, which
   * counts as pending.
   */
  private long dirtyFlags = -1L;

  public RupayCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 16 is the root plus fifteen ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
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

  private RupayCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments follow alphabetical field order, which places the root from slot 0 third, after
    // appCompatImageView and btnConfirmTransfer. It is cast to ConstraintLayout like layoutSwipe
    // from slot 10.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (MaterialButton) bindings[13]
        , (ConstraintLayout) bindings[0]
        , (Guideline) bindings[5]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[11]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[8]
        , (ConstraintLayout) bindings[10]
        , (MaterialCardView) bindings[3]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[6]
        );
    // Clears the layout tag through the inherited constraintLayout2 view before this binding is
    // stored on the root.
    this.constraintLayout2.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules executeBindings, which sets it back to 0.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
