/*
 * Binds the seller stats card layout to its CardView root and ten child views. They are a status
 * image, two verification texts, a plain View, and three TableRow and value text pairs for
 * listings, sold and earned totals. The constructor maps the tree into eleven slots, passes the
 * typed views up and marks the binding dirty, and executeBindings then only clears the flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class SellerStatsBinding extends MyListingHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each TableRow id is followed by the text view id that shares its name, e.g.
        // totalListingView at 5 and totalListing at 6. Slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusImageView, 1);
        sViewsWithIds.put(R.id.verifyTextView, 2);
        sViewsWithIds.put(R.id.verifyMessageTextView, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.totalListingView, 5);
        sViewsWithIds.put(R.id.totalListing, 6);
        sViewsWithIds.put(R.id.totalSoldView, 7);
        sViewsWithIds.put(R.id.totalSold, 8);
        sViewsWithIds.put(R.id.totalEarnedView, 9);
        sViewsWithIds.put(R.id.totalEarned, 10);
    }

    private final CardView cardRoot;
    private long mDirtyFlags;

    public SellerStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }

    // whether any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // marks the binding dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SellerStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in alphabetical order of the id names, so slot order is lost: slot 10,
        // totalEarned, comes second. Slot 4 is cast to a plain View.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[10], (TableRow)bindings[9], (AppCompatTextView)bindings[6], (TableRow)bindings[5], (AppCompatTextView)bindings[8], (TableRow)bindings[7], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (View)bindings[4]);
        // -1 leaves every flag bit set until invalidateAll below sets the flags to 1.
        this.mDirtyFlags = -1L;
        this.cardRoot = (CardView)bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
