/*
 * Maps a banner layout onto typed fields: a FrameLayout root holding an image and four text views.
 * It has no includes, variables or observed fields. mapBindings fills 6 slots, with the root at 0
 * and the rest taken from the id map. The private constructor hands slots 1 to 5 to the superclass
 * and then calls invalidateAll to start the first rebind pass.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class BulkSellerBannerBinding extends BulkSellerBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;
    // views
    private final FrameLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;
    static {
        // No included layouts, so mapBindings receives null for the include description.
        INCLUDES = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bannerImage, 1);
        viewsWithIds.put(R.id.headerText, 2);
        viewsWithIds.put(R.id.headerTwoText, 3);
        viewsWithIds.put(R.id.bulkSeller, 4);
        viewsWithIds.put(R.id.contactUsButton, 5);
    }

    public BulkSellerBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the root plus the five ids in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, viewsWithIds));
    }
    private BulkSellerBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves onFieldChange nothing to route. Superclass order differs
        // from slot order: bulkSeller (slot 4) and contactUsButton (slot 5) come before headerText
        // (slot 2).
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, since no expressions are bound; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // A single bit, 0x1, marks a full rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are registered for observation.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
