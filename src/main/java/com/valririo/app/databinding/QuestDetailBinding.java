/*
 * Binds the quest detail screen's thirty views with ids (cards, dividers, coin images and texts, a
 * task list and an opt-in button) to typed references on the superclass. The public constructor
 * asks mapBindings for 31 slots, and the private one casts each slot to its view class and passes
 * them up in slot order. After the root is tagged, invalidateAll marks the binding dirty and
 * requests a rebind. executeBindings then only resets the flag, because no variables or observable
 * fields are bound.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class QuestDetailBinding extends UserTaskBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered 1 to 30 and grouped by view class: the button, then cards, dividers,
        // images, layouts, the list and the texts. The casts in the private constructor follow
        // exactly this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optInButton, 1);
        sViewsWithIds.put(R.id.daysCard, 2);
        sViewsWithIds.put(R.id.questCard, 3);
        sViewsWithIds.put(R.id.topCard, 4);
        sViewsWithIds.put(R.id.zingCoinsCard, 5);
        sViewsWithIds.put(R.id.bottomZingDivider, 6);
        sViewsWithIds.put(R.id.topZingDivider, 7);
        sViewsWithIds.put(R.id.zingCoinIcon, 8);
        sViewsWithIds.put(R.id.addCircleImage, 9);
        sViewsWithIds.put(R.id.addCircleImage1, 10);
        sViewsWithIds.put(R.id.addCircleImage2, 11);
        sViewsWithIds.put(R.id.questThumbImage, 12);
        sViewsWithIds.put(R.id.zingCoinImage, 13);
        sViewsWithIds.put(R.id.zingCoinImage1, 14);
        sViewsWithIds.put(R.id.zingCoinImage2, 15);
        sViewsWithIds.put(R.id.bottomSheetLayout, 16);
        sViewsWithIds.put(R.id.zingCoinLayout, 17);
        sViewsWithIds.put(R.id.zingCoinLayout1, 18);
        sViewsWithIds.put(R.id.zingCoinLayout2, 19);
        sViewsWithIds.put(R.id.userTaskList, 20);
        sViewsWithIds.put(R.id.bonusText, 21);
        sViewsWithIds.put(R.id.bonusText1, 22);
        sViewsWithIds.put(R.id.bonusText2, 23);
        sViewsWithIds.put(R.id.coinsText, 24);
        sViewsWithIds.put(R.id.questDaysText, 25);
        sViewsWithIds.put(R.id.questDescText, 26);
        sViewsWithIds.put(R.id.questNameText, 27);
        sViewsWithIds.put(R.id.zingCoinText, 28);
        sViewsWithIds.put(R.id.zingCoinText1, 29);
        sViewsWithIds.put(R.id.zingCoinText2, 30);
    }

    private long mDirtyFlags = -1;

    public QuestDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is the 30 views with ids plus the root in slot 0. Adding an id means growing this
        // count, the id table and the cast list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private QuestDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class actually inflated at that id, or a ClassCastException is
        // thrown here. Slots 12 and 26 are cast to the app's own view classes, so the layout must
        // use those classes at those ids.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (com.valririo.app.customview.image.DDImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (com.google.android.material.textview.MaterialTextView) bindings[24]
                , (com.google.android.material.textview.MaterialTextView) bindings[25]
                , (com.valririo.app.customview.ViewMoreTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock covers every read and write of the flag, so hasPendingBindings and
        // executeBindings see a consistent value even when called from different threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it
        // immediately, so repeated invalidations are batched.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind. Afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
