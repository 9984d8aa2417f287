/*
 * Maps the payment sub-type screen's five views with ids into a six-slot array and passes them to
 * the superclass constructor in slot order. Slot 0 is the root: its layout tag is cleared and
 * replaced with a reference to this binding. With no expressions to evaluate, the dirty flag set
 * by invalidateAll is the only binding state, and executeBindings just resets it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class PaymentSubTypeBinding2 extends PaymentSubTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clHeader, 1);
        sViewsWithIds.put(R.id.ivBackOtherPaymentMode, 2);
        sViewsWithIds.put(R.id.rcvPaymentModeSubTypes, 3);
        sViewsWithIds.put(R.id.tvTitlePaymentSubType, 4);
        sViewsWithIds.put(R.id.valririoPaymentView, 5);
    }

    /**
     * Starts with all bits set (-1). The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    public PaymentSubTypeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PaymentSubTypeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        // The root's mapping tag was cleared just above. setRootTag stores this binding on the
        // root so that it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
}
