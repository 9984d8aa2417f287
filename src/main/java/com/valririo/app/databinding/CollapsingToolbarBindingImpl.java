/*
 * Concrete binding for the collapsing-toolbar layout. The public constructor has mapBindings fill
 * a 6-slot array, using sIncludes and sViewsWithIds to put each view in a fixed slot. The private
 * constructor then casts those slots into the parent's fields. One dirty bitmask drives rebinding:
 * invalidateAll sets it and requests a rebind. executeBindings clears it and forwards execution to
 * the included content binding and, once the stub is inflated, to the stub's binding.
 * onFieldChange feeds changes from the included binding (local field 0) into that mask.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CollapsingToolbarBindingImpl extends CollapsingToolbarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits under slot 0 (the root) and its binding fills slot 1. The id map fills
        // slots 2 to 5, giving the six slots mapBindings is told to allocate.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"fragment_content_new"}, new int[]{1}, new int[]{com.valririo.app.R.layout.fragment_content_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valririo.app.R.id.app_bar, 2);
        sViewsWithIds.put(com.valririo.app.R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(com.valririo.app.R.id.view_stub, 4);
        sViewsWithIds.put(com.valririo.app.R.id.toolbar, 5);
    }
    // variables
    private long mDirtyFlags = -1L;
    public CollapsingToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CollapsingToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because the included binding is watched as local field 0.
        // bindings[0] is the root CoordinatorLayout. The raw ViewStub from slot 4 is wrapped so it
        // can be inflated later.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.valririo.app.databinding.FragmentContentBinding2) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.coordinatorLayout.setTag(null);
        // Links the included binding to this one, so a rebind it requests is handled through this
        // binding.
        setContainedBinding(this.fragmentContent);
        // The stub's binding, once inflated, is attached to this binding in the same way.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty at creation so the first pass runs executeBindings.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before any work, so a change that arrives while
            // bindings run sets it again and is not lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(fragmentContent);
        // The stub has no binding until it is inflated, so it is skipped until then.
        if (viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStub.getBinding());
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too. The stub's binding is
        // not consulted.
        if (fragmentContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included content binding, is observed. Any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFragmentContent((com.valririo.app.databinding.FragmentContentBinding2) object, fieldId);
    }
    // Marks the included fragment content as dirty when any of its fields changes.
    private boolean onChangeFragmentContent(com.valririo.app.databinding.FragmentContentBinding2 fragmentContent, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Any other id leaves the mask unchanged
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2, separate from the 0x1 used for included-content changes, so the mask
            // stays non-zero until executeBindings clears it.
            mDirtyFlags = 2L;
        }
        // Invalidates the included binding as well, so both report pending bindings until the next
        // rebind.
        fragmentContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is accepted and true is returned without
        // storing anything.
        return true;
    }
}
