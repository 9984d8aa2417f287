/*
 * Exposes one floating action button from a bound layout as a final field; a concrete subclass
 * finds the view and hands it in through the constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBinding extends ViewDataBinding {
    public final FloatingActionButton floatingButton;

    protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton floatingButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingButton = floatingButton;
    }
}
