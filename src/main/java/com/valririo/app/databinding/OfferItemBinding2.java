/*
 * Binds a three-view offer row, holding a logo image and two text views, to the fields of
 * OfferItemBinding. mapBindings fills a four-slot array using a static id table, and the root
 * ConstraintLayout from slot 0 is kept privately. A dirty flag guarded by the instance lock
 * records a pending rebind from invalidateAll until executeBindings clears it. The binding has no
 * expressions, variables or observables.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class OfferItemBinding2 extends OfferItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The logo, item name and offer text take slots 1, 2 and 3, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgLogo, 1);
        viewsWithIds.put(R.id.txtItemName, 2);
        viewsWithIds.put(R.id.txtOffer, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    public OfferItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots, one more than the highest mapped slot, so that the root has index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private OfferItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to DDImageView and slots 2 and 3 to AppCompatTextView, in the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (com.valririo.app.customview.image.DDImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's tag after the views have been located.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Schedules an initial rebind once all fields are set. hasPendingBindings then stays true
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any input and stores nothing.
        return true;
    }
}
