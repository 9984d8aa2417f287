/*
 * Maps a tabbed screen onto typed fields: a CoordinatorLayout root, an included floating action
 * button layout, an app bar, a collapsing toolbar, a toolbar, tabs, a multi-state content view, a
 * view pager and a ViewStub. mapBindings fills 9 slots with the root at 0 and the include at 1;
 * the stub in slot 4 is wrapped in a ViewStubProxy. The constructor links both the include and the
 * stub proxy to this binding, registers on the root and calls invalidateAll. Passes then forward
 * to the FAB include and, once it exists, to the stub's binding.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class MainTabsBinding extends CollapsingToolbarBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags= -1;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly in the root view (slot 0), and its binding goes to slot 1.
        INCLUDES.setIncludes(0,
                new String[]{"layout_floating_action_button"},
                new int[]{1},
                new int[]{R.layout.layout_floating_action_button});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 2);
        viewsWithIds.put(R.id.collapsing_toolbar, 3);
        viewsWithIds.put(R.id.view_stub, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.tabs, 6);
        viewsWithIds.put(R.id.multiStateContentView, 7);
        viewsWithIds.put(R.id.viewpager, 8);
    }


    public MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, viewsWithIds));
    }
    private MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is wrapped in a proxy because a ViewStub is replaced when it inflates, so its
        // binding only exists after inflation. A local field count of 1 reserves id 0 for
        // inLayoutFab.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.valririo.app.databinding.FabBinding) bindings[1]
                , (com.valririo.app.customview.multistate.MultiStateView) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[5]
                , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
                , (com.valririo.app.customview.viewpager.FragmentViewPager) bindings[8]
        );
        // Clears the tag mapBindings used to find the root.
        this.coordinatorLayout.setTag(null);
        setContainedBinding(inLayoutFab);
        // Lets the proxy attach the binding of whatever the stub inflates to this binding.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Comes last, since it calls inLayoutFab, which super has just set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before child bindings run, so a change flagged
            // meanwhile is kept.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.inLayoutFab);
        // getBinding returns null until the stub is inflated, so the stub's bindings run only when
        // present.
        if (viewStub.getBinding() != null) ViewDataBinding.executeBindingsOn(viewStub.getBinding());

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Besides this binding's own flags, only the FAB include is consulted here.
        if (this.inLayoutFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and bit 0x1 a FAB include change. For example, 2
            // followed by a FAB change gives 3, and a pass resets it to 0.
            mDirtyFlags = 2L;
        }
        inLayoutFab.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the FAB include; other ids report no change.
                return onChangeFloatingActionButton((com.valririo.app.databinding.FabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFloatingActionButton(com.valririo.app.databinding.FabBinding InLayoutFab, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value and stores nothing.
        return true;
    }
}
