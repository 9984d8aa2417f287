package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valririo.app.R;

/**
 * Binds the bank details layout. It has no variables, so a binding pass only clears the dirty
 * flags.
 */
public class BankDetailsBinding extends BankRedemptionBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bankAmountDescriptionText, 1);
        VIEW_IDS.put(R.id.deleteBank, 2);
        VIEW_IDS.put(R.id.bankNameEditText, 3);
        VIEW_IDS.put(R.id.accountNameEditText, 4);
        VIEW_IDS.put(R.id.accountNumberEditText, 5);
        VIEW_IDS.put(R.id.ifscCodeEditText, 6);
        VIEW_IDS.put(R.id.bankAddressEditText, 7);
        VIEW_IDS.put(R.id.bottomLayout, 8);
        VIEW_IDS.put(R.id.backButton, 9);
        VIEW_IDS.put(R.id.proceedButton, 10);
    }
    private final RelativeLayout rootLayout;
    private long dirtyFlags;
	
    public BankDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The count of 11 is the root at index 0 plus the ten ids above. It must stay above the
        // highest index used in the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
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
            // Bit 1 is the only flag this binding uses. requestRebind then schedules
            // executeBindings, which clears it.
            dirtyFlags = 1L;
        }
		
        requestRebind();
    }
	
    private BankDetailsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast reads the slot VIEW_IDS assigns to that view, so renumbering an id there
        // shifts the argument here too.
        super(bindingComponent, root, 0, (TextInputEditText)bindings[4], (TextInputEditText)bindings[5], (MaterialButton)bindings[9], (TextInputEditText)bindings[7], (AppCompatTextView)bindings[1], (TextInputEditText)bindings[3], (TableRow)bindings[8], (AppCompatImageView)bindings[2], (TextInputEditText)bindings[6], (MaterialButton)bindings[10]);
        // Every bit is dirty until invalidateAll narrows the flags to the single used bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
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
