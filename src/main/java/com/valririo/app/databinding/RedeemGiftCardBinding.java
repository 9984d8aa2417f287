/*
 * Collects a redeem options layout's views once with ViewDataBinding.mapBindings and hands an
 * image, a card, a RecyclerView and a label to ItemRedeemOptionsBinding. This class keeps the root
 * ConstraintLayout itself. After the casts, the private constructor clears the root's tag,
 * registers the binding on the root and calls invalidateAll. No variables or observable fields
 * feed it, so executeBindings only resets the dirty flag that hasPendingBindings reads.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public class RedeemGiftCardBinding extends ItemRedeemOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root layout that the constructor keeps in
     * rootLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 1);
        sViewsWithIds.put(R.id.txtLabel, 2);
        sViewsWithIds.put(R.id.revRedeemOption, 3);
        sViewsWithIds.put(R.id.cardCustomiseGiftCard, 4);
    }

    /**
     * Read and written only under the instance lock, so invalidateAll and executeBindings cannot
     * interleave on it.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    public RedeemGiftCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // Size 5 covers the root in slot 0 plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RedeemGiftCardBinding(final DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slots go 1, 4, 3, 2 rather
        // than ascending.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (CardView) bindings[4]
                , (RecyclerView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        //initialize views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag the root carried while mapBindings scanned the tree; setRootTag below then
        // attaches this binding to root.
        this.rootLayout.setTag(null);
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
     * Always false: with 0 observed fields, nothing can report a change.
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
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
