/*
 * Binds a toolbar screen whose root holds two included layouts and a view stub, and keeps no data
 * of its own. The constructor maps the view tree into seven slots, hands the two child bindings
 * and the stub to the superclass, links them back to this binding, then calls invalidateAll. Dirty
 * bits in mDirtyFlags record a full invalidation or a change in either child. executeBindings
 * clears them and pushes the pass down to both children and, once the stub is inflated, to the
 * stub's binding. hasPendingBindings also asks the children, so the screen counts as pending while
 * either of them is.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CollapsingToolbarBindingImpl2 extends ToolbarLayoutBinding {

    /**
     * Slot 0 (the root) contains two includes, whose bindings go into slots 1 and 2. The array
     * size 7 matches the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[] {"fragment_list", "layout_floating_action_menu"},
                new int[] {1, 2}, new int[] {com.valririo.app.R.layout.fragment_list, com.valririo.app.R.layout.layout_floating_action_menu});
        viewsWithIds = new SparseIntArray();
        // Views found by id land in slots 3 to 6, and slot 0 is the root view.
        viewsWithIds.put(com.valririo.app.R.id.app_bar, 3);
        viewsWithIds.put(com.valririo.app.R.id.collapsing_toolbar, 4);
        viewsWithIds.put(com.valririo.app.R.id.view_stub, 5);
        viewsWithIds.put(com.valririo.app.R.id.toolbar, 6);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x4. The
     * bits are 0x1 for a change in the first child, 0x2 for a change in the second child and 0x4
     * for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CollapsingToolbarBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private CollapsingToolbarBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. Slot 0 is fragmentList and slot 1 is
        // floatingMenu, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (FestivalBannerBinding) bindings[1]
                , (FabMenuBinding) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
                );
        // Clears the tag that marked this view for mapBindings. setRootTag then stores this
        // binding on the root view.
        this.coordinator.setTag(null);
        // Registers the children so their changes come back here through onFieldChange and their
        // rebinds follow this one.
        setContainedBinding(fragmentList);
        setContainedBinding(floatingMenu);
        // Lets whatever the stub inflates later find this binding as its parent.
        viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        fragmentList.invalidateAll();
        floatingMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fragmentList.hasPendingBindings()) {
            return true;
        }
        if (floatingMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentList((FestivalBannerBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFloatingMenu((FabMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentList(FestivalBannerBinding FragmentList, int fieldId) {
        // Only a whole-binding change of the child sets a bit. Any other field id is ignored and
        // returns false.
        if (fieldId == com.valririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFloatingMenu(FabMenuBinding LayoutFloatingMenu, int fieldId) {
        if (fieldId == com.valririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentList);
        executeBindingsOn(floatingMenu);
        // getBinding stays null until the stub is inflated, so before that only the two includes
        // are run.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
