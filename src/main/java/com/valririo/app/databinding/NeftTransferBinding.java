/*
 * Data binding that resolves nine views by id and hands them to RedeemAccountBinding in the order
 * of their slots. The views include a MaterialButton, a CardView and several image and text views.
 * No variables or observable fields exist, so the binding's only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class NeftTransferBinding extends RedeemAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers fix the argument order. neftTransferButton in slot 2 is cast to
        // MaterialButton and passed second, and upiCard in slot 3 is passed third as the CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leadingImage, 1);
        sViewsWithIds.put(R.id.neftTransferButton, 2);
        sViewsWithIds.put(R.id.upiCard, 3);
        sViewsWithIds.put(R.id.arrowEndIcon, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.daysLabel, 6);
        sViewsWithIds.put(R.id.transferUpiLabel, 7);
        sViewsWithIds.put(R.id.labelText, 8);
        sViewsWithIds.put(R.id.redeemAmountText, 9);
    }

    private long mDirtyFlags = -1;

    public NeftTransferBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the nine ids plus slot 0, the view whose tag is cleared in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NeftTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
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
        // Returns false for every field id, since the super call registered zero observable
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
