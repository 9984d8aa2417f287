/*
 * Binds a store share layout with a top background image, a share icon, a logo card and image, a
 * description and a shop button. The public constructor maps six ids plus the root into a
 * seven-slot array, and the private one casts the slots for StoreShareBinding's constructor. The
 * remaining methods keep only a pending-rebind flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public class StoreShareBinding2 extends StoreShareBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgTopBackground, 1);
        sViewsWithIds.put(R.id.icShare, 2);
        sViewsWithIds.put(R.id.cardStoreLogo, 3);
        sViewsWithIds.put(R.id.imgStoreLogo, 4);
        sViewsWithIds.put(R.id.txtStoreDescription, 5);
        sViewsWithIds.put(R.id.btnShopEarn, 6);
    }

    public StoreShareBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StoreShareBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: btnShopEarn from slot 6 is passed first and
        // imgTopBackground from slot 1 fifth.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[6]
                , (MaterialCardView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then links the root to this
        // binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 rather than 0x1; only a nonzero value matters to hasPendingBindings, which
            // reports true until executeBindings writes 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no local fields, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as accepted without storing it.
        return true;
    }
}
