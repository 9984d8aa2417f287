/*
 * Binds a store redemption card's eleven views with ids (store and status images, amount,
 * cashback, details, status, name and validity texts, a status row and a view) to references typed
 * by the superclass. The public constructor asks mapBindings for a twelve-slot array. The private
 * one casts each slot, passes them up in slot order, clears the root's mapping tag and stores this
 * binding on the root. invalidateAll then sets one dirty bit and requests a rebind, and
 * executeBindings clears that bit without updating any view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class RedemptionStoreCardBinding extends TransactionStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids in alphabetical order; the casts in the private constructor
        // must follow the same order.
        sViewsWithIds.put(R.id.imageViewStore, 1);
        sViewsWithIds.put(R.id.ivStatusIcon, 2);
        sViewsWithIds.put(R.id.textViewAmount, 3);
        sViewsWithIds.put(R.id.textViewCashback, 4);
        sViewsWithIds.put(R.id.textViewDetails, 5);
        sViewsWithIds.put(R.id.textViewRedemption, 6);
        sViewsWithIds.put(R.id.textViewStatus, 7);
        sViewsWithIds.put(R.id.textViewStoreName, 8);
        sViewsWithIds.put(R.id.textViewValidity, 9);
        sViewsWithIds.put(R.id.trStatus, 10);
        sViewsWithIds.put(R.id.view, 11);
    }

    private long mDirtyFlags = -1;

    public RedemptionStoreCardBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots are the eleven views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RedemptionStoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, and slot 10 is a LinearLayout while the other text slots are
        // AppCompatTextView.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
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
        // Returns true for any variable id without keeping the value.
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
