/*
 * Data binding that passes a view stub, a FlexibleRecyclerView and a text view to
 * FestivalBannerBinding. No variables are bound: invalidateAll sets the dirty flag,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class FestivalBannerBinding2 extends FestivalBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three ids fill slots 1 to 3. mapBindings is given a size of 4 so that slot 0 stays for
        // the view whose tag the constructor clears.
        sViewsWithIds.put(R.id.bottom_view_stub, 1);
        sViewsWithIds.put(R.id.flexible_recycler_view, 2);
        sViewsWithIds.put(R.id.tvFestivalBanner, 3);
    }

    private long mDirtyFlags = -1;

    public FestivalBannerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FestivalBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub is wrapped in a ViewStubProxy, which stands for the stub both before and
        // after it inflates.
        super(bindingComponent, root, 0
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
                , (com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        // Lets the proxy tie the stub's later inflated content to this binding. bottomViewStub is
        // assigned by the super call, so this step must come after it.
        this.bottomViewStub.setContainingBinding(this);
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
    }
}
