/*
 * Binds a surcharge dialog layout to the fields of SurchargeDialogBinding. A static table maps the
 * seven identified views, among them a barrier, a card, a recycler list and a button, to slots 1
 * to 7 of an eight-entry array that mapBindings fills. The root MaterialCardView at slot 0 is
 * stored privately. No expressions are bound, and the dirty flag only tracks whether a rebind is
 * pending between invalidateAll and executeBindings.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;

public class SurchargeBinding extends SurchargeDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here must match the indices the private constructor reads; for example,
     * revSurcharge is 6 and is cast to RecyclerView.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtSurchargeTitle, 1);
        viewsWithIds.put(R.id.txtPaymentMode, 2);
        viewsWithIds.put(R.id.txtSurchargeAmountTitle, 3);
        viewsWithIds.put(R.id.barrierTitle, 4);
        viewsWithIds.put(R.id.cardSurcharge, 5);
        viewsWithIds.put(R.id.revSurcharge, 6);
        viewsWithIds.put(R.id.btnGotIt, 7);
    }

    // views
    private final MaterialCardView cardRoot;

    public SurchargeBinding(DataBindingComponent bindingComponent, View root) {
        // The count is 8, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private SurchargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass parameter order: the Barrier at slot 4 first and the title text
        // at slot 1 last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cardRoot = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Removes the tag left on the root card once its views are located.
        this.cardRoot.setTag(null);

        setRootTag(root);
        // Called after all fields are assigned, so the scheduled rebind sees a complete binding.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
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
        // Returns true for every variable and keeps none.
        return true;
    }
}
