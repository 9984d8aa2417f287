/*
 * Concrete binding for the quest card layout, built once from an inflated tree and never driven by
 * data. The public constructor has mapBindings fill sixteen slots, the root plus fifteen ids. The
 * private constructor then casts each slot to its widget type, passes them to QuestCardBinding,
 * keeps the root ConstraintLayout and requests the first rebind. executeBindings only zeroes
 * dirtyFlags, and setVariable returns true for any id without storing anything.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class QuestCardBindingImpl extends QuestCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Each id gets a distinct slot from 1 to 15; slot 0 is reserved for the root, which is why
        // mapBindings is given 16.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.cardDays, 1);
        viewIds.put(R.id.imgCompletedIcon, 2);
        viewIds.put(R.id.txtQuestDays, 3);
        viewIds.put(R.id.cardZingCoins, 4);
        viewIds.put(R.id.icZingCoin, 5);
        viewIds.put(R.id.txtCoins, 6);
        viewIds.put(R.id.lottie_active, 7);
        viewIds.put(R.id.cardQuest, 8);
        viewIds.put(R.id.layoutActiveTask, 9);
        viewIds.put(R.id.txtQuestName, 10);
        viewIds.put(R.id.progressQuest, 11);
        viewIds.put(R.id.txtTaskToComplete, 12);
        viewIds.put(R.id.divider, 13);
        viewIds.put(R.id.txtOptIn, 14);
        viewIds.put(R.id.imgQuestThumb, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public QuestCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIds));
    }
    private QuestCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 1, 8, 4, 13, 5, 2,
        // 15, 9, 7, 11, 6, 14, 3, 10, 12. For example, lottie_active sits in slot 7 and is ninth
        // here, cast to LottieAnimationView. Renumbering viewIds without updating these indexes
        // hands the wrong view to a field or fails the cast.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.valririo.app.customview.image.DDImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Slot 0 is the root found by mapBindings; its tag is cleared after mapping, and
        // setRootTag then links the view back to this binding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
