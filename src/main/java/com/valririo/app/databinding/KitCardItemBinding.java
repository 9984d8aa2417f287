/*
 * Binds a card item layout with no bound variables: a ConstraintLayout root and fourteen child
 * views with ids, including two barriers, a MaterialCardView, a CardView and a custom
 * VerticalTextView. The public constructor has the data binding library map the inflated tree into
 * a fifteen-slot array. The private constructor casts each slot to the matching superclass field.
 * invalidateAll sets the dirty flag and schedules a rebind, and executeBindings only clears it, so
 * no view is changed by binding.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class KitCardItemBinding extends GiftCardItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids run from 1 to 14 because mapBindings puts the root at slot 0. The size 15 passed below
     * must stay at least one more than the highest slot here.
     */
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.cardLabel, 1);
        viewIndexById.put(R.id.txtCardStatus, 2);
        viewIndexById.put(R.id.cardContent, 3);
        viewIndexById.put(R.id.viewSelectedIndicator, 4);
        viewIndexById.put(R.id.labelKitNo, 5);
        viewIndexById.put(R.id.txtKitNo, 6);
        viewIndexById.put(R.id.labelValue, 7);
        viewIndexById.put(R.id.txtValue, 8);
        viewIndexById.put(R.id.barrierKitNo, 9);
        viewIndexById.put(R.id.barrierValue, 10);
        viewIndexById.put(R.id.viewDivider, 11);
        viewIndexById.put(R.id.labelBalance, 12);
        viewIndexById.put(R.id.txtBalance, 13);
        viewIndexById.put(R.id.viewEnd, 14);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so the binding reads as pending even before invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public KitCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIndexById));
    }
    private KitCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow alphabetical order of id, so slots appear as 9, 10, 3, 1, 12 and so
        // on. Many share the AppCompatTextView type, so a mismatched slot would still compile but
        // fill the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.valririo.app.customview.VerticalTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object data, int callbackArg_0) {
        // No observables are registered (local field count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, since the class has no variable
        // fields.
        return true;
    }
}
