/*
 * Binds a store banner layout with no bound variables: a FrameLayout root, two image views and two
 * text views. mapBindings fills a five-slot array from the inflated tree. Slots 1 to 4 go to the
 * superclass in alphabetical order of id, and slot 0 becomes the private root field. invalidateAll
 * marks the binding dirty and schedules a pass, and executeBindings only clears the mark, so
 * binding changes no view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class StoreBannerBinding2 extends StoreBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.bannerImage, 1);
        viewIndexById.put(R.id.storeImageView, 2);
        viewIndexById.put(R.id.storeNameTitleText, 3);
        viewIndexById.put(R.id.textView12, 4);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public StoreBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: the four mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexById));
    }
    private StoreBannerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The tag left on the root for mapping is cleared, and setRootTag then associates the root
        // view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object data, int callbackArg_0) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, so hasPendingBindings turns false
            // afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as accepted, and the value is dropped.
        return true;
    }
}
