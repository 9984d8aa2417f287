/*
 * Collects a rewards card layout's views once with ViewDataBinding.mapBindings. It hands a card,
 * logo, offers and rewards texts and a shop button to OffersRewardsBinding, and keeps the root
 * ConstraintLayout itself. The public constructor sizes the array, and the private one casts
 * slots, clears the root tag, registers on the root and requests a rebind. The dirty flag is the
 * only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * all under the instance lock.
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

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class RewardsCardBinding extends OffersRewardsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 5; slot 0 is left out and becomes rootLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgLogo, 2);
        sViewsWithIds.put(R.id.txtOffersAvailable, 3);
        sViewsWithIds.put(R.id.txtRewards, 4);
        sViewsWithIds.put(R.id.btnShopNow, 5);
    }

    /**
     * -1 keeps the binding pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    public RewardsCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // 6 slots: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RewardsCardBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // The arguments follow OffersRewardsBinding's order, so the button in slot 5 comes first,
        // followed by slots 1 to 4.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (CardView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        //initialize views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the marker tag from the root view before setRootTag stores this binding on it.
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

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Binds nothing to views; it only resets the flag, so a later hasPendingBindings returns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for every id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
