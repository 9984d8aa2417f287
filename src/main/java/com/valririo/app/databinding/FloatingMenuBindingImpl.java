/*
 * Binds the floating menu layout to FabMenuBinding, with no binding expressions. The public
 * constructor has mapBindings walk the inflated tree into a four-slot array. The private
 * constructor casts those slots into the superclass fields, clears the root tag, attaches itself
 * with setRootTag and calls invalidateAll. That queues a rebind whose executeBindings only resets
 * dirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class FloatingMenuBindingImpl extends FabMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Maps each child id to its slot in the mapBindings array; slot 0 is the root, so the
        // three ids take slots 1 to 3.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.getLinkFabButton, 1);
        viewIds.put(R.id.shopFabButton, 2);
        viewIds.put(R.id.sellFabButton, 3);
    }
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public FloatingMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private FloatingMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 0, 1, 3, 2, which must match FabMenuBinding's
        // parameter order; the root itself arrives as the menu.
        super(bindingComponent, root, 0
            , (com.valririo.app.customview.fab.FloatingActionMenu) bindings[0]
            , (com.valririo.app.customview.fab.FloatingActionButton) bindings[1]
            , (com.valririo.app.customview.fab.FloatingActionButton) bindings[3]
            , (com.valririo.app.customview.fab.FloatingActionButton) bindings[2]
            );
        this.fam.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
