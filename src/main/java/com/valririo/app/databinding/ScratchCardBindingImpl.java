/*
 * Binds a ScratchCard into its card view: the redeem flag decides lock icon visibility and card
 * alpha, and the card cost is formatted into the amount text. setScratchCard and invalidateAll set
 * dirty bits and request a rebind; executeBindings snapshots and clears the bits, then updates the
 * views when either bit is set. The root, lock icon and amount text are found through slots
 * without ids, while the two other texts are found by id.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.ScratchCard;
import com.valririo.app.util.AppUtils;

public class ScratchCardBindingImpl extends ScratchCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 3 and 4 are located by id; slots 0 to 2 are found without ids and have their tags
    // cleared in the constructor.
    sViewsWithIds.put(R.id.tvEarnUpto, 3);
    sViewsWithIds.put(R.id.tvZingCash, 4);
  }

  /**
   * Bit 1 means a new card was set and bit 2 means a full invalidation; both fall inside the 3
   * mask checked in executeBindings.
   */
  private long dirtyFlags = -1;

  public ScratchCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScratchCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means the ScratchCard is not observed, so edits to the card object
    // itself show only after setScratchCard or invalidateAll.
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
    );
    this.clroot.setTag(null);
    this.ivLock.setTag(null);
    this.tvAmount.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setScratchCard(ScratchCard scratchCard) {
    // The field is written before the dirty bit, so the binding pass triggered below reads the new
    // card.
    this.scratchCard = scratchCard;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // Notifies listeners with property id 2, then requests a rebind for the next frame.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copies and resets the flags under the lock so a card set during the pass marks the binding
      // dirty again.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults used when the card is null: unboxing gives amount 0 and unlocked false, so a null
    // card shows the lock, alpha 0.6 and the formatted amount for 0.
    Boolean unlocked = null;
    Integer amount = null;
    int lockVisibility = 0;
    String amountText = null;
    float cardAlpha = 0.0f;
    ScratchCard scratchCard = this.scratchCard;
    if ((dirtyFlags & 3L) != 0) {
      if (scratchCard != null) {
        amount = scratchCard.getScratchCardCost();
        unlocked = scratchCard.getCanRedeem();
      }
      // safeUnbox turns a null cost or flag into 0 or false instead of throwing.
      int amountValue = ViewDataBinding.safeUnbox(amount);
      boolean isUnlocked = ViewDataBinding.safeUnbox(unlocked);
      if ((dirtyFlags & 3L) != 0) {
        if (isUnlocked) {
          dirtyFlags |= 8L;
          dirtyFlags |= 32L;
        } else {
          dirtyFlags |= 4L;
          dirtyFlags |= 16L;
        }
      }
      // Formats with the root view's context; for example a card with cost 50 and canRedeem true
      // gets the text for 50, lock GONE and alpha 1.0.
      amountText = AppUtils.formatAmount(this.getRoot().getContext(), amountValue);
      // Locked cards show the lock icon and are dimmed
      lockVisibility = isUnlocked ? View.GONE : View.VISIBLE;
      cardAlpha = isUnlocked ? 1.0f : 0.6f;
    }
    if ((dirtyFlags & 3L) != 0) {
      // View.setAlpha exists from API level 11, hence the version check.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.clroot.setAlpha(cardAlpha);
      }

      this.ivLock.setVisibility(lockVisibility);
      TextViewBindingAdapter.setText(this.tvAmount, amountText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports pending work while any dirty bit is set, such as after setScratchCard before the
      // next frame.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with bit 2, which still satisfies the 3 mask, so the next pass rebinds
      // all three views from the current card.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
