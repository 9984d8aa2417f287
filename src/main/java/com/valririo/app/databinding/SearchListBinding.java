package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

/**
 * Binds the empty listing card with its included search bar and passes binding work on to that
 * bar.
 */
public class SearchListBinding extends MyListingEmptyBinding {
	
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static
	{
        // Sized by the seven slots so any index may carry includes, though only index 1 does.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // the view at index 1 includes layout_search_bar as binding index 2
        SearchListBinding.INCLUDES.setIncludes(1, new String[] { "layout_search_bar" }, new int[] { 2 }, new int[] { R.layout.layout_search_bar });
        VIEW_IDS.put(R.id.listingEmptyTextView, 3);
        VIEW_IDS.put(R.id.image, 4);
        VIEW_IDS.put(R.id.title, 5);
        VIEW_IDS.put(R.id.subTitle, 6);
    }
    
    private long dirtyFlags;
	
    public SearchListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Seven slots: the card at 0, the search card at 1, the included bar at 2 and ids 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    
    /**
     * Only fieldId 0, a whole-object change on the bar, sets bit 0x1.
     */
    private boolean onChangeSearchBar(final SearchBarBinding include, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1;
            return true;
        }
    }
	
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
	
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock, so this lock is not held while the bar takes its own.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit and is kept apart from bit 0x1 for the bar.
            dirtyFlags = 2;
        }
        // The bar is invalidated too, so a full rebind reaches the included layout.
        includedLayout.invalidateAll();
        requestRebind();
    }
    private SearchListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 1 gives the bar local field 0. Slot 2 holds the bar's binding object,
        // not a View.
        super(bindingComponent, root, 1, (CardView)bindings[0], (AppCompatImageView)bindings[4], (SearchBarBinding)bindings[2], (AppCompatTextView)bindings[3], (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[5]);
        this.dirtyFlags = -1L;
        this.emptyScreenCard.setTag((Object)null);
        // Must come after super so includedLayout is already assigned.
        this.setContainedBinding(this.includedLayout);
        this.searchCard.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSearchBar((SearchBarBinding)object, fieldId);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
