package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.customview.image.CircleImageView;

/**
 * Binds the Zing cash summary layout. It has no variables.
 */
public class ZingCashBinding extends RedeemHistoryBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.userImage, 1);
        VIEW_IDS.put(R.id.userName, 2);
        VIEW_IDS.put(R.id.totalRedeemed, 3);
        VIEW_IDS.put(R.id.infoImageView, 4);
        VIEW_IDS.put(R.id.tableRow2, 5);
        VIEW_IDS.put(R.id.trackAmount, 6);
        VIEW_IDS.put(R.id.zingCashAmount, 7);
        VIEW_IDS.put(R.id.zingCashPlusAmount, 8);
        VIEW_IDS.put(R.id.redeemButton, 9);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
	
    public ZingCashBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Ten slots: the root at 0 plus userImage through redeemButton at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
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
            // Bit 1 is the only flag. Any nonzero value makes hasPendingBindings true until
            // executeBindings clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
    private ZingCashBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The text views from slots 3, 6, 2, 7 and 8 all share one type. Swapping two of them
        // still compiles but binds the wrong text.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[4], (MaterialButton)bindings[9], (TableRow)bindings[5], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[6], (CircleImageView)bindings[1], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[8]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag((Object)null);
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
