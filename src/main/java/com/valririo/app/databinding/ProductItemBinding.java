package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

/**
 * Binds one product card. It has no variables, so a pass only resets the flags.
 */
public class ProductItemBinding extends AddToCartBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.storeImg, 1);
        VIEW_IDS.put(R.id.txtCurrentPrice, 2);
        VIEW_IDS.put(R.id.offerCount, 3);
        VIEW_IDS.put(R.id.btnAddToCart, 4);
    }
    private long dirtyFlags;
	
    public ProductItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Five slots: the card at 0 and ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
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
    private ProductItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass order: button 4, card 0, offer count 3, image 1, price
        // 2.
        super(bindingComponent, root, 0, (MaterialButton)bindings[4], (MaterialCardView)bindings[0], (AppCompatTextView)bindings[3], (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2]);
        this.dirtyFlags = -1L;
        // mainCard is the root. Its tag is cleared before the binding is attached.
        this.mainCard.setTag((Object)null);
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
