package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

/**
 * Binds the redemption screen and passes binding work on to its included header.
 */
public class RedemptionBinding2 extends RedemptionBinding {
	
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
	static
	{
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        // the root view (index 0) includes layout_redemption_header as binding index 1
        RedemptionBinding2.INCLUDES.setIncludes(0, new String[] { "layout_redemption_header" }, new int[] { 1 }, new int[] { R.layout.layout_redemption_header });
        VIEW_IDS = new SparseIntArray();
        RedemptionBinding2.VIEW_IDS.put(R.id.revRedemption, 2);
    }
    
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
	
    public RedemptionBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root at 0, the included header at 1 and revRedemption at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    
    /**
     * Only fieldId 0, a change of the whole header object, sets bit 0x1. Property changes inside
     * the header are left to the header's own binding.
     */
    private boolean onChangeRedemptionHeader(final ZingCashHeaderBinding inLayoutHeader, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1;
            return true;
        }
    }
	
    @Override
    protected void executeBindings()
	{
        synchronized (this)
		{
            this.dirtyFlags = 0;
        }
		
        // The header runs its own pending bindings on every pass, even when only this binding was
        // dirty.
        ViewDataBinding.executeBindingsOn(headerLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked after the lock is released, so this object's lock is never held
        // while calling into it.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
	
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and is kept apart from the header-change bit 0x1.
            dirtyFlags = 0x2;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }
	
    private RedemptionBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the header, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1, (ZingCashHeaderBinding)bindings[1], (RecyclerView)bindings[2]);
        this.dirtyFlags = -1L;
        // Registers the header as a child so it follows this binding's lifecycle owner and
        // rebinds.
        this.setContainedBinding(this.headerLayout);
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeRedemptionHeader((ZingCashHeaderBinding)object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
