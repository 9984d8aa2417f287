/*
 * Binds the featured deals section: a ConstraintLayout root holding a content frame, a header
 * label, a deals RecyclerView and a card with a show-more button. mapBindings resolves six slots
 * from the id table. The constructor passes slots 1 to 5 to the parent and keeps slot 0 itself.
 * With no observed fields, the dirty flag only marks that a bind pass is due, and executeBindings
 * clears it without setting views.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public class FeaturedDealsBinding2 extends FeaturedDealsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  private final ConstraintLayout rootLayout;

  public FeaturedDealsBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

  }

  private FeaturedDealsBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order: the button (slot 5) and the card
    // (slot 4) come before the frame, label and list.
    super(bindingComponent, root, 0
      , (MaterialButton) bindings[5]
      , (MaterialCardView) bindings[4]
      , (ConstraintLayout) bindings[1]
      , (AppCompatTextView) bindings[2]
      , (RecyclerView) bindings[3]
      );
    // invalidateAll below overwrites this with 0x1, so hasPendingBindings reports true until the
    // first pass.
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // No included layouts; slots 1 to 5 come from the id table below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentFrame, 1);
    sViewsWithIds.put(R.id.labelTopCashBack, 2);
    sViewsWithIds.put(R.id.revFeaturedDeals, 3);
    sViewsWithIds.put(R.id.cardShowMoreDeal, 4);
    sViewsWithIds.put(R.id.btnShowMoreDeal, 5);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
