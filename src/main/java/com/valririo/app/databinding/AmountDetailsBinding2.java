/*
 * Binds an amount-details layout that has a ConstraintLayout root and nine child views with ids,
 * among them a RecyclerView, a TableRow and a plain View, and no bound variables. mapBindings
 * fills a ten-slot array from the inflated tree. Slots 1 to 9 go to the superclass in alphabetical
 * order of id, and slot 0 is kept as the private root. invalidateAll sets the dirty flag and
 * schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class AmountDetailsBinding2 extends AmountDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids run from 1 to 9 because slot 0 is taken by the root; the size 10 passed to mapBindings
     * must stay one more than the highest slot.
     */
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.clAmountDetails, 1);
        viewIndexById.put(R.id.trDetails, 2);
        viewIndexById.put(R.id.tvDetails, 3);
        viewIndexById.put(R.id.tvTotalPrice, 4);
        viewIndexById.put(R.id.llOtherPaymentOption, 5);
        viewIndexById.put(R.id.rcvOtherPaymentOption, 6);
        viewIndexById.put(R.id.llBalanceAmount, 7);
        viewIndexById.put(R.id.tvBalanceAmount, 8);
        viewIndexById.put(R.id.viewTrianglePattern, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so the binding already counts as pending before invalidateAll sets the flag to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public AmountDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexById));
    }
    private AmountDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order jumps (1, 7, 5, 6, 2, ...) because parameters are sorted by id name; keep
        // each cast in step with its parameter when editing the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TableRow) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // Clearing the flag is the whole pass: no view is updated here.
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
        // Accepts any id and ignores the value.
        return true;
    }
}
