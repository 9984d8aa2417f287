/*
 * Collects an FAQ layout's views once with ViewDataBinding.mapBindings and hands them to
 * FaqsBinding. The public constructor fills a 3-slot array, and the private one casts each slot,
 * clears the root's tag and registers itself on the root. invalidateAll then schedules a rebind,
 * but executeBindings only clears the dirty flag, because no variable or observable field feeds
 * this binding.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class FaqSectionBinding extends FaqsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not listed; the constructor reads it as the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewFaqs, 1);
        sViewsWithIds.put(R.id.btnViewAll, 2);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FaqSectionBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FaqSectionBinding(final DataBindingComponent bindingComponent, final View root,
                              final Object[] bindings) {
        // The arguments follow FaqsBinding's parameter order, so the slots go 2, 0, 1.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );
        //initialize views
        this.llFaqs.setTag(null);
        // set root tag for binding
        setRootTag(root);
        // rebind dirty flags
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
