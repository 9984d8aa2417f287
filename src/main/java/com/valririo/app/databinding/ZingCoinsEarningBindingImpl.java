/*
 * Binds the earning screen's two text views to a GamificationViewModel in both directions.
 * setMyVaultVM() and the two LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits under the lock, re-reads coinsText and
 * pointsText as needed, re-registers their observers and pushes the strings into tvBalanceEarning
 * and tvLifetimeEarning. Edits typed into those views go back through two InverseBindingListeners,
 * which call setValue on the same LiveData. Text watchers are attached only on a full rebind,
 * which invalidateAll() requests.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valririo.app.R;
import com.valririo.app.gamification.viewmodel.GamificationViewModel;

public class ZingCoinsEarningBindingImpl extends ZingCoinsEarningBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 3 to 22. Slots 0 to 2 (the root, tvLifetimeEarning and tvBalanceEarning)
   * have no entry because mapBindings finds them through their tags, which the constructor clears
   * afterwards.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.clEarning, 4);
    sViewsWithIds.put(R.id.cvEarning, 5);
    sViewsWithIds.put(R.id.ivZingCoin, 6);
    sViewsWithIds.put(R.id.llLifetimeEarning, 7);
    sViewsWithIds.put(R.id.tvLifetimeEarningLabel, 8);
    sViewsWithIds.put(R.id.tvBalanceEarningLabel, 9);
    sViewsWithIds.put(R.id.space, 10);
    sViewsWithIds.put(R.id.cvTransactions, 11);
    sViewsWithIds.put(R.id.tvTransactions, 12);
    sViewsWithIds.put(R.id.imgEmptyState, 13);
    sViewsWithIds.put(R.id.labelUnlockCoins, 14);
    sViewsWithIds.put(R.id.labelDesc, 15);
    sViewsWithIds.put(R.id.btnEarnZingCoins, 16);
    sViewsWithIds.put(R.id.txtWhatZingCoins, 17);
    sViewsWithIds.put(R.id.groupZingCoins, 18);
    sViewsWithIds.put(R.id.groupEmptyState, 19);
    sViewsWithIds.put(R.id.barrierHeader, 20);
    sViewsWithIds.put(R.id.tvRedeemZingCoins, 21);
    sViewsWithIds.put(R.id.rcvScratchCards, 22);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  // Writes the text edited in tvBalanceEarning back into the view model
  private androidx.databinding.InverseBindingListener balanceEarningListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String at the moment of the edit. If the model or its
            // LiveData is null, the edit is dropped.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvBalanceEarning);
            // myVaultVM
            GamificationViewModel myVaultVM = ZingCoinsEarningBindingImpl.this.myVaultVM;
            // myVaultVM.coinsText
            androidx.lifecycle.MutableLiveData<java.lang.String> myVaultVMCoinsText = null;
            // myVaultVM != null
            boolean myVaultVMJavaLangObjectNull = false;

            myVaultVMJavaLangObjectNull = (myVaultVM) != (null);
            if (myVaultVMJavaLangObjectNull) {
                myVaultVMCoinsText = myVaultVM.getCoinsText();

                boolean myVaultVMCoinsTextJavaLangObjectNull = false;

                myVaultVMCoinsTextJavaLangObjectNull = (myVaultVMCoinsText) != (null);
                if (myVaultVMCoinsTextJavaLangObjectNull) {
                    // setValue must run on the main thread, which is where text watchers fire. It
                    // triggers onChangeBalanceEarning, and the rebind that follows calls setText.
                    // setText returns early when the content is unchanged, which stops an edit
                    // from looping back into another edit.
                    myVaultVMCoinsText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
  // Writes the text edited in tvLifetimeEarning back into the view model
  private androidx.databinding.InverseBindingListener lifetimeEarningListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the balance listener, but for pointsText. A null model or LiveData
            // drops the edit.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLifetimeEarning);
            // myVaultVM.pointsText
            androidx.lifecycle.MutableLiveData<java.lang.String> myVaultVMPointsText = null;
            // myVaultVM
            GamificationViewModel myVaultVM = ZingCoinsEarningBindingImpl.this.myVaultVM;
            // myVaultVM != null
            boolean myVaultVMJavaLangObjectNull = false;
            // myVaultVM.pointsText != null
            boolean myVaultVMPointsTextJavaLangObjectNull = false;

            myVaultVMJavaLangObjectNull = (myVaultVM) != (null);
            if (myVaultVMJavaLangObjectNull) {
                myVaultVMPointsText = myVaultVM.getPointsText();

                myVaultVMPointsTextJavaLangObjectNull = (myVaultVMPointsText) != (null);
                if (myVaultVMPointsTextJavaLangObjectNull) {
                    myVaultVMPointsText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's invalidateAll() call
   * narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public ZingCoinsEarningBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the three tag-found slots plus the 20 ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private boolean onChangeBalanceEarning(androidx.lifecycle.MutableLiveData<String> BalanceEarning, int fieldId) {
    // A LiveData change arrives with fieldId 0. Any other id returns false, so no rebind is
    // requested.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLifetimeEarning(androidx.lifecycle.MutableLiveData<String> LifetimeEarning, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0x2 makes the next pass refresh only the lifetime text; the balance mask 0xd does
        // not include it.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 and 1 match the updateLiveDataRegistration ids in executeBindings() and the count of 2 passed to
    // super.
    switch (localFieldId) {
      case 0 :
        // The casts hold because executeBindings() registers only MutableLiveData from
        // getCoinsText() in slot 0 and getPointsText() in slot 1.
        return onChangeBalanceEarning((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeLifetimeEarning((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setMyVaultVM(@Nullable GamificationViewModel MyVaultVM) {
    // The field is written before the flag is set. A pass that runs in between either sees the new
    // model, or sees bit 0x4 and re-reads it.
    this.myVaultVM = MyVaultVM;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies any property-change callbacks registered on this binding before the rebind is
    // scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags under the lock means that bits set during this pass are
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    GamificationViewModel myVaultVM = this.myVaultVM;
    String balanceEarningText;
    String lifetimeEarningText;
    // Flags: 0x1 balance LiveData, 0x2 lifetime LiveData, 0x4 view model, 0x8 full rebind
    if ((dirtyFlags & 0xfL) != 0L) {
      // 0xd is 0x1|0x4|0x8, so the balance text is refreshed on a balance LiveData change, a new
      // model or a full rebind. For example, if only 0x2 is set, then 0x2 & 0xd is 0 and this
      // branch is skipped.
      if ((dirtyFlags & 0xdL) != 0L) {
        LiveData<String> balanceEarning;
        if (myVaultVM != null) {
          balanceEarning = myVaultVM.getCoinsText();
        } else {
          balanceEarning = null;
        }
        // Swaps the observer in slot 0 to the new LiveData, or removes it when the value is null.
        // LiveData is observed only after a LifecycleOwner has been set on the binding.
        updateLiveDataRegistration(0, balanceEarning);
        if (balanceEarning != null) {
          balanceEarningText = balanceEarning.getValue();
        } else {
          balanceEarningText = null;
        }
      } else {
        balanceEarningText = null;
      }
      // 0xe is 0x2|0x4|0x8. With flags 0x2, 0x2 & 0xe is 0x2, so only pointsText is re-read and
      // re-registered.
      if ((dirtyFlags & 0xeL) != 0L) {
        LiveData<String> lifetimeEarning;
        if (myVaultVM != null) {
          lifetimeEarning = myVaultVM.getPointsText();
        } else {
          lifetimeEarning = null;
        }
        // Swaps the slot-1 observer, or removes it when the LiveData is null.
        updateLiveDataRegistration(1, lifetimeEarning);
        if (lifetimeEarning != null) {
          lifetimeEarningText = lifetimeEarning.getValue();
        } else {
          lifetimeEarningText = null;
        }
      } else {
        lifetimeEarningText = null;
      }
    } else {
      lifetimeEarningText = null;
      balanceEarningText = null;
    }
    // Uses the same mask as the read above, so setText runs only when balanceEarningText was
    // actually computed; otherwise it would write a placeholder null.
    if ((dirtyFlags & 0xdL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(tvBalanceEarning, balanceEarningText);
    }
    if ((dirtyFlags & 0x8L) != 0L) {
      // Watchers are attached only when 0x8 is set, which happens only after invalidateAll(). This keeps them
      // from being added again on every value change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(tvBalanceEarning, null, null, null, balanceEarningListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(tvLifetimeEarning, null, null, null, lifetimeEarningListener);
    }
    // With flags 0x1 only, 0x1 & 0xe is 0, so the lifetime text keeps whatever it already shows.
    if ((dirtyFlags & 0xeL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(tvLifetimeEarning, lifetimeEarningText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone satisfies both masks 0xd and 0xe and the watcher check, so the next pass
      // refreshes both texts and attaches the listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  private ZingCoinsEarningBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observable slots, matching the two updateLiveDataRegistration ids. The
    // argument order follows the superclass parameters, not slot numbers; slot 2
    // (tvBalanceEarning) and slot 1 (tvLifetimeEarning) must stay in these positions.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Barrier) bindings[20]
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (androidx.constraintlayout.widget.Group) bindings[19]
        , (androidx.constraintlayout.widget.Group) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags of the root and both bound text views after mapping. invalidateAll() runs last so the
    // first pass sees every field assigned.
    this.rootLayout.setTag(null);
    this.tvBalanceEarning.setTag(null);
    this.tvLifetimeEarning.setTag(null);
    // Tags the root so the binding can later be looked up from the root view.
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
