/*
 * Binds a store offers layout to its parent's fields: a ConstraintLayout root holding a content
 * card, a loader animation, a no-result text, a list, a divider, a heading and a Group. No data is
 * bound. Because the root is one of the parent's fields, this class keeps no root of its own.
 * Pending state is a single bit guarded by the instance lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public class StoreOffersBinding2 extends StoreOffersBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // These seven ids take slots 1 to 7 in this order; with the root in slot 0, mapBindings
        // below fills 8 slots.
        viewsWithIds.put(R.id.cardContent, 1);
        viewsWithIds.put(R.id.lottieLoader, 2);
        viewsWithIds.put(R.id.txtNoResult, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
        viewsWithIds.put(R.id.viewDivider, 5);
        viewsWithIds.put(R.id.txtStoreOffer, 6);
        viewsWithIds.put(R.id.groupOffers, 7);
    }

    public StoreOffersBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private StoreOffersBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, slots 1, 7, 2, 0, 4, 3, 6 and 5, and
        // bindings[0], the root, is handed over as a ConstraintLayout field.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[1]
                , (Group) bindings[7]
                , (LottieAnimationView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[5]
        );
        // searchRootView is that root, so clearing its tag here covers slot 0.
        this.searchRootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * A single bit, 0x1, stands for all pending work. executeBindings() only clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means nothing reaches this method to be handled.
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
        return true;
    }
}
