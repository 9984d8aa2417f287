/*
 * Collects a card layout's title text and RecyclerView once with ViewDataBinding.mapBindings. It
 * passes them to LayoutIplCampaignPrizeBinding and keeps the root CardView itself. The private
 * constructor clears the card's tag, registers the binding on the root and calls invalidateAll.
 * That call sets the dirty flag and requests a rebind whose executeBindings only clears the flag,
 * as no variable or observable field feeds this binding.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public class TitledRecyclerCardBinding extends LayoutIplCampaignPrizeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 come from these ids; slot 0 is not listed and is the root card.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * -1 makes hasPendingBindings true from construction until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    // views
    private final CardView rootCard;

    public TitledRecyclerCardBinding(final DataBindingComponent bindingComponent,
                                     final View root) {
        // Size 3 holds the root and the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitledRecyclerCardBinding(final DataBindingComponent bindingComponent, final View root,
                                      final Object[] bindings) {
        // The parent takes the RecyclerView first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        //initialize views
        this.rootCard = (CardView) bindings[0];
        // Removes the mapping pass's tag from the card; setRootTag then ties this binding to root.
        this.rootCard.setTag(null);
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

    /**
     * False for every change, since 0 fields are observed.
     */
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
     * Returns true for any id without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
