package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

/**
 * Binds one cart item card. It has no variables, so executeBindings only resets the flag.
 */
public class CartItemBinding2 extends CartItemBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imgStore, 1);
        VIEW_IDS.put(R.id.txtStoreName, 2);
        VIEW_IDS.put(R.id.txtAmount, 3);
        VIEW_IDS.put(R.id.txtCbAmount, 4);
        VIEW_IDS.put(R.id.txtEVoucher, 5);
        VIEW_IDS.put(R.id.btnRemove, 6);
        VIEW_IDS.put(R.id.txtQuantity, 7);
        VIEW_IDS.put(R.id.btnAdd, 8);
        VIEW_IDS.put(R.id.icDelete, 9);
        VIEW_IDS.put(R.id.icInfo, 10);
        VIEW_IDS.put(R.id.divider, 11);
        VIEW_IDS.put(R.id.txtDelivery, 12);
        VIEW_IDS.put(R.id.txtOffersAvailable, 13);
        VIEW_IDS.put(R.id.offerLayout, 14);
        VIEW_IDS.put(R.id.barrierSurcharge, 15);
        VIEW_IDS.put(R.id.cardSurcharge, 16);
    }
    private long dirtyFlags;
	
    public CartItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 17 slots: the card at 0 and sixteen ids. The count must stay above the highest index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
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
	
    private CartItemBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: barrier 15 comes first
        // and the root card 0 comes fourth. A type that does not match the layout view throws
        // ClassCastException.
        super(bindingComponent, root, 0, (Barrier)bindings[15], (AppCompatImageButton)bindings[8], (AppCompatImageButton)bindings[6], (MaterialCardView)bindings[0], (MaterialCardView)bindings[16], (View)bindings[11], (AppCompatImageView)bindings[9], (AppCompatImageView)bindings[10], (DDImageView)bindings[1], (LinearLayout)bindings[14], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to 1.
        this.dirtyFlags = -1L;
        // cartItemCard is the root from slot 0. Its tag is cleared before the binding is attached
        // to it.
        this.cartItemCard.setTag((Object)null);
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
