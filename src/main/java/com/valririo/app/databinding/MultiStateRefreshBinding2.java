/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a MultiStateView to its parent's two
 * fields, with no data bound. A single dirty bit guarded by the instance lock tracks whether a
 * pass is pending, and executeBindings only clears that bit.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;

public class MultiStateRefreshBinding2 extends FragmentContentBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the root refresh layout, so the only mapped id takes slot 1 and the array
        // holds 2 slots.
        viewsWithIds.put(R.id.multiStateContentView, 1);
    }

    public MultiStateRefreshBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private MultiStateRefreshBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields there is nothing for onFieldChange to route, so it always returns
        // false.
        super(bindingComponent, root, 0
                , (MultiStateView) bindings[1]
                , (SwipeRefreshLayout) bindings[0]
        );
        // The root is exposed through the parent's swipeRefreshLayout field, so this class keeps
        // no separate root field; the root's tag is cleared once mapping is done.
        this.swipeRefreshLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with 0x1 and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }
}
