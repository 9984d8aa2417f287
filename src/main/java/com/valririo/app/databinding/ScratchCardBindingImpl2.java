/*
 * Binds a scratch-card dialog and keeps one text view showing the selected card's cost followed by
 * a deducted label, driven by a GamificationViewModel. setViewModel stores the model and sets bit
 * 0x2. executeBindings then reads the model's selected-card LiveData, observes it as local field
 * 0, and builds the text from its current value. When that LiveData changes, onFieldChange sets
 * bit 0x1 and a rebind follows, so the text tracks the selected card. Flags are read and cleared
 * under the binding's lock, so a change that arrives during a pass is kept for the next one.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.valririo.app.gamification.viewmodel.GamificationViewModel;
import com.valririo.app.networkapi.model.ScratchCard;

public class ScratchCardBindingImpl2 extends ScratchCardDialogBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // There are no includes. Slot 1 has no id entry, so mapBindings fills it from its binding
        // tag, while ids fill slots 2 to 14.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.valririo.app.R.id.ivClose, 2);
        viewsWithIds.put(com.valririo.app.R.id.lottieConfetti, 3);
        viewsWithIds.put(com.valririo.app.R.id.layoutScratchCard, 4);
        viewsWithIds.put(com.valririo.app.R.id.imgCardBg, 5);
        viewsWithIds.put(com.valririo.app.R.id.tvYouWon, 6);
        viewsWithIds.put(com.valririo.app.R.id.tvCashbackAmount, 7);
        viewsWithIds.put(com.valririo.app.R.id.tvCashback, 8);
        viewsWithIds.put(com.valririo.app.R.id.tvScratchHere, 9);
        viewsWithIds.put(com.valririo.app.R.id.cardLock, 10);
        viewsWithIds.put(com.valririo.app.R.id.clBottomSheet, 11);
        viewsWithIds.put(com.valririo.app.R.id.tvTitle, 12);
        viewsWithIds.put(com.valririo.app.R.id.tvScratchCard, 13);
        viewsWithIds.put(com.valririo.app.R.id.btnEarnMore, 14);
    }
    /**
     * The bits are 0x1 when the selected-card LiveData changed, 0x2 when the view model was
     * replaced, and 0x4 for a full invalidation. executeBindings tests all three through the mask
     * 0x7.
     */
    private long mDirtyFlags = -1L;

    public ScratchCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private ScratchCardBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // There is one observed local field: slot 0, the LiveData registered in executeBindings.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout) bindings[4]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        // Clears the mapping tags on both views. setRootTag then leaves the root holding this
        // binding.
        this.mainLayout.setTag(null);
        this.zincoinsDeductedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which still falls inside the 0x7 mask and
                // so recomputes the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is whatever updateLiveDataRegistration(0, ...) last registered.
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<ScratchCard>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<ScratchCard> ViewModelData, int fieldId) {
        // Only whole-object changes count. Any other field id is ignored and returns false.
        if (fieldId == com.valririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GamificationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners for id 3, then schedules a pass that will pick up the new
        // model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under the lock means a change flagged during this
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model yields a null LiveData. That unregisters field 0 and leaves the text null.
        GamificationViewModel viewModel = this.viewModel;
        String zingcoinDeductedText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<ScratchCard> viewModelData = viewModel != null ? viewModel.getSelectedCard() : null;
            // Switches the observer from any previously registered LiveData to this one, so later
            // card changes arrive through onFieldChange.
            updateLiveDataRegistration(0, viewModelData);

            ScratchCard viewModelDataValue = viewModelData != null ? viewModelData.getValue() : null;
            // Each step is null-guarded, so a missing model, card or cost gives null text instead
            // of an exception. Example: a cost of 50 becomes the string "50" before the two
            // resource texts are appended.
            Integer scratchCardCost = viewModelDataValue != null ? viewModelDataValue.getScratchCardCost() : null;
            String scratchCardCostText = scratchCardCost != null ? scratchCardCost.toString() : null;
            // cost, then a space, then the "deducted" label; stays null while any part is missing
            String costWithSpace = scratchCardCostText != null
                    ? scratchCardCostText.concat(getRoot().getContext().getString(com.valririo.app.R.string.text_space))
                    : null;
            if (costWithSpace != null) {
                zingcoinDeductedText = costWithSpace.concat(getRoot().getContext().getString(com.valririo.app.R.string.text_zingcoin_deducted));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The text is set on every pass with any bit set, including to null when no cost is
            // available.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zincoinsDeductedText, zingcoinDeductedText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic variable setting never reaches setViewModel.
        return false;
    }
}
