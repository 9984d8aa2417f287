/*
 * Binds a store card layout, a MaterialCardView root with a store image, name, cashback text and
 * offer count, to its parent's fields; no data is bound. The dirty bit, guarded by the instance
 * lock, is set by invalidateAll() and cleared by executeBindings().
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class StoreCardBinding extends StoreItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final MaterialCardView storeCard;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the card root, so these four ids take slots 1 to 4 and the array holds 5
        // slots.
        viewsWithIds.put(R.id.storeImg, 1);
        viewsWithIds.put(R.id.store_name, 2);
        viewsWithIds.put(R.id.cashbackText, 3);
        viewsWithIds.put(R.id.offer_count, 4);
    }

    public StoreCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private StoreCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the parent's parameter order, slots 3, 4, 1 and 2; the
        // DDImageView cast must match the storeImg view in the layout.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (DDImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        // The card root is not a parent field, so this class keeps it.
        this.storeCard = (MaterialCardView) bindings[0];
        this.storeCard.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs handling.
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
