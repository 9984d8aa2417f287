/*
 * Exposes the single MaterialButton of its layout as a final field, which the constructor stores
 * after passing the component, root and observed field count to ViewDataBinding.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AddToCartBinding2 extends ViewDataBinding {

    // views
    public final MaterialButton btnAddToCart;

    protected AddToCartBinding2(final Object bindingComponent, final View root, final int localFieldCount
            , final MaterialButton btnAddToCart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddToCart = btnAddToCart;
    }

}
