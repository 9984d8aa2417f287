package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

/**
 * Binds the store cashback row. It has no variables.
 */
public class StoreCashbackBinding2 extends StoreCashbackBinding {
	
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.storeImg, 1);
        VIEW_IDS.put(R.id.store_name, 2);
        VIEW_IDS.put(R.id.cashbackText, 3);
        VIEW_IDS.put(R.id.txtGiftCardCount, 4);
        VIEW_IDS.put(R.id.viewDivider, 5);
    }
    private long dirtyFlags;
	
    public StoreCashbackBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 6 slots: the root at 0 plus storeImg through viewDivider at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
	
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
	
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    private StoreCashbackBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // cashbackText from slot 3 is the first argument. The order is the superclass's, not the
        // slot order.
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[3], (ConstraintLayout)bindings[0], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[4], (View)bindings[5]);
        // All bits stay dirty until invalidateAll sets the single bit 1 and schedules the pass
        // that clears it.
        dirtyFlags = -1;
        // mainLayout is the root ConstraintLayout from slot 0.
        this.mainLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
