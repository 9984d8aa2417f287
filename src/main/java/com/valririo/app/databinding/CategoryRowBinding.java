/*
 * Binds the category row layout, which has no observed fields, to its root ConstraintLayout and
 * five child views. The constructor maps the views into a six-slot array, with index 0 for the
 * root and 1 to 5 for the ids registered in the static block, then marks the binding dirty.
 * executeBindings only clears that flag, since nothing is written to the views.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.image.SquareImageView;

public class CategoryRowBinding extends CategoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a slot here, and mapBindings places the view found with that id at its
        // slot. The count passed to mapBindings must therefore exceed the highest slot, here 5,
        // giving 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewCategory, 1);
        sViewsWithIds.put(R.id.textViewCategoryName, 2);
        sViewsWithIds.put(R.id.tableRow, 3);
        sViewsWithIds.put(R.id.textViewOfferCount, 4);
        sViewsWithIds.put(R.id.textViewStoreCount, 5);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public CategoryRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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

    private CategoryRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical order of the id names rather than slot order, e.g.
        // tableRow is slot 3 but comes second. Each cast must match the view type the layout holds
        // at that slot.
        super(bindingComponent, root, 0, (SquareImageView)bindings[1], (TableRow)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
