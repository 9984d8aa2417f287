/*
 * Wraps a drawer layout whose only child binding is an included list screen, and passes every
 * invalidate, pending check and rebind on to that child. mapBindings fills a two-slot array: slot
 * 0 is the drawer root and slot 1 is the included layout's binding. The constructor registers that
 * binding as contained before the first invalidateAll runs.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ParentListDrawerBinding extends DrawerActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is declared under slot 0, the root. It is given binding slot 1 and the list
        // layout's resource id, which is why the array size is 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"activity_parent_list"},
                new int[] {1},
                new int[] {R.layout.activity_parent_list});
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ParentListDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ParentListDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (com.valririo.app.databinding.ToolbarLayoutBinding) bindings[1]
        );
        this.drawerLayout.setTag(null);
        // Once registered, the child's own rebind requests are routed through this binding, so
        // parent and child rebind in the same pass.
        setContainedBinding(this.inParentList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        inParentList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when this binding's own flag is clear, so pending work then depends
        // on the included binding alone.
        if (inParentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flag is cleared before the child runs, so a rebind requested while the child is
        // binding is not lost.
        executeBindingsOn(inParentList);
    }
}
