package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

/**
 * Binds the add-UPI layout. It has no variables, so a pass only clears the flags.
 */
public class AddUpiBinding2 extends AddUpiBinding {
	
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cardHeader, 1);
        VIEW_IDS.put(R.id.constraintLayout, 2);
        VIEW_IDS.put(R.id.labelAddUPI, 3);
        VIEW_IDS.put(R.id.icClose, 4);
        VIEW_IDS.put(R.id.txtKnowMore, 5);
        VIEW_IDS.put(R.id.editLayoutUPIId, 6);
        VIEW_IDS.put(R.id.editTextUPIID, 7);
        VIEW_IDS.put(R.id.lottieLoader, 8);
        VIEW_IDS.put(R.id.btnAddUPI, 9);
        VIEW_IDS.put(R.id.txtAddedUPIName, 10);
        VIEW_IDS.put(R.id.btnUPIVerify, 11);
    }
    private long dirtyFlags;
	
    public AddUpiBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 12 slots: the root at 0 plus eleven ids. Raising any index past 11 needs this count
        // raised as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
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
            // There is nothing to set, but requestRebind still runs, so hasPendingBindings reports
            // true until the scheduled pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
	
    private AddUpiBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root ConstraintLayout from slot 0 is held by the superclass as addUpiLayout, so no
        // separate root field is kept here.
        super(bindingComponent, root, 0, (MaterialButton)bindings[9], (MaterialButton)bindings[11], (MaterialCardView)bindings[1], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[2], (TextInputLayout)bindings[6], (TextInputEditText)bindings[7], (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[3], (LottieAnimationView)bindings[8], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[5]);
        this.dirtyFlags = -1L;
        // Clears the root's layout tag once the views are mapped.
        this.addUpiLayout.setTag((Object)null);
        this.setRootTag(root);
        // Runs last so every field a pass could touch is already assigned.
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
