package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

/**
 * Binds the store details scroll view. It has no variables.
 */
public class StoreDetailsBinding extends StoreInfoBinding {
	
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static
	{
        VIEW_IDS.put(R.id.txtLabelSimilarStore, 1);
        VIEW_IDS.put(R.id.revSimilarStores, 2);
        VIEW_IDS.put(R.id.layoutInfo, 3);
        VIEW_IDS.put(R.id.btnMoreInfo, 4);
        VIEW_IDS.put(R.id.dividerAbout, 5);
        VIEW_IDS.put(R.id.btnFAQ, 6);
        VIEW_IDS.put(R.id.dividerFAQ, 7);
        VIEW_IDS.put(R.id.txtAbout, 8);
        VIEW_IDS.put(R.id.revFaq, 9);
    }
    
    private final NestedScrollView rootScrollView;
    /**
     * This initializer runs after the superclass constructor, and the constructor body sets the
     * same -1 again before invalidateAll.
     */
    private long dirtyFlags = -1L;
	
    public StoreDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 10 slots: the root scroll view at 0 and ids 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    
    @Override
    protected void executeBindings()
	{
        synchronized (this)
		{
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings()
	{
        synchronized (this)
		{
            if (dirtyFlags != 0)
			{
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll()
	{
        synchronized (this)
		{
            dirtyFlags = 1L;
        }
        requestRebind();
    }
	
    private StoreDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Both dividers are plain Views and both lists are RecyclerViews. Swapping 5 with 7, or 2
        // with 9, still compiles but binds the wrong view.
        super(bindingComponent, root, 0, (MaterialButton)bindings[6], (MaterialButton)bindings[4], (View)bindings[5], (View)bindings[7], (ConstraintLayout)bindings[3], (RecyclerView)bindings[9], (RecyclerView)bindings[2], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[1]);
        this.dirtyFlags = -1L;
        (this.rootScrollView = (NestedScrollView)bindings[0]).setTag((Object)null);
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
