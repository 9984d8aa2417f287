/*
 * Binds a store section of a divider, two labels and a RecyclerView under a constraint root, with
 * no data expressions. The constructor maps five slots, passes the four id views to the superclass
 * in its parameter order, keeps the root, and calls invalidateAll. mDirtyFlags is the only state:
 * invalidateAll sets 0x1, hasPendingBindings reports it, and executeBindings resets it to 0.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.valririo.app.R;

public class StoreItemsBindingImpl extends StoreItemsBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids, and slot 0 is the root.
        viewsWithIds.put(R.id.viewDivider, 1);
        viewsWithIds.put(R.id.txtStoreLabel, 2);
        viewsWithIds.put(R.id.revItems, 3);
        viewsWithIds.put(R.id.txtViewAll, 4);
    }
    private long mDirtyFlags = -1L;

    public StoreItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private StoreItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The arguments are chosen by slot to match the parameters, so the RecyclerView from slot
        // 3 comes first.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores the binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
