/*
 * Maps an offer item layout onto typed fields: title, amount and description text views, plus an
 * applied group with a check icon and a label. It has no includes, variables or observed fields.
 * mapBindings fills 7 slots, with the ConstraintLayout root at 0. The constructor passes slots 1
 * to 6 to the superclass, clears the root's tag, registers the binding on the root, and calls
 * invalidateAll to request the first pass.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ExclusiveOfferItemBinding extends AppliedOfferBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;
    static {
        INCLUDES = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers here decide which array index each id fills, and the casts in the
        // constructor rely on them.
        viewsWithIds.put(R.id.exclusiveTitle, 1);
        viewsWithIds.put(R.id.layoutApplied, 2);
        viewsWithIds.put(R.id.icCheckCb, 3);
        viewsWithIds.put(R.id.txtAppliedCb, 4);
        viewsWithIds.put(R.id.exclusiveAmount, 5);
        viewsWithIds.put(R.id.exclusiveDescription, 6);
    }

    public ExclusiveOfferItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, viewsWithIds));
    }
    private ExclusiveOfferItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: exclusiveAmount (slot 5)
        // first, then exclusiveDescription (6), exclusiveTitle (1), icCheckCb (3), layoutApplied
        // (2) and txtAppliedCb (4). Swapping two slots of the same type would compile and give
        // each field the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag; no values are pushed into the views.
            mDirtyFlags = 0L;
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
            // Bit 0x1 marks a full rebind; hasPendingBindings stays true until executeBindings
            // clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notification is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value and stores nothing.
        return true;
    }
}
