package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class CheckboxItemBinding extends CheckboxBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
	static
	{
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.checkbox, 1);
    }
    
    /**
     * Only this initializer sets -1. The constructor does not reset it before invalidateAll sets
     * it to 1.
     */
    private long dirtyFlags = -1L;
	
    public CheckboxItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Two slots: the RelativeLayout root at 0 and the checkbox at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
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
    private CheckboxItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // checkboxLayout is the root from slot 0, and the checkbox comes from slot 1.
        super(bindingComponent, root, 0, (AppCompatCheckBox)bindings[1], (RelativeLayout)bindings[0]);
        this.checkboxLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observable fields, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
