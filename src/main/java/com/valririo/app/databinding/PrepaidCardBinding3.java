/*
 * Collects a prepaid card layout's views once with ViewDataBinding.mapBindings: a dimming view, a
 * VideoView, title and description texts and a manage button. It passes them up to
 * PrepaidCardBinding2. The public constructor builds the array, and the private one casts each
 * slot, clears the root's tag, registers on the root and marks everything dirty. No variable or
 * observable field is bound, so a rebind only resets mDirtyFlags.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class PrepaidCardBinding3 extends PrepaidCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids map to slots 1 to 5. The array size is 6 because slot 0 is not listed and holds the
     * root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewAlpha, 1);
        sViewsWithIds.put(R.id.videoViewPrepaidCard, 2);
        sViewsWithIds.put(R.id.tvPrepaidCardTitle, 3);
        sViewsWithIds.put(R.id.tvTitleDescription, 4);
        sViewsWithIds.put(R.id.btnManageCard, 5);
    }

    /**
     * -1 marks every bit dirty, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public PrepaidCardBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PrepaidCardBinding3(final DataBindingComponent bindingComponent, final View root,
                                final Object[] bindings) {
        // The order follows PrepaidCardBinding2's parameters, not the slots: slot 5, the manage
        // button, comes first and slot 1 comes last.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (VideoView) bindings[2]
                , (View) bindings[1]
        );
        //initialize views
        this.layoutPrepaidVideo.setTag(null);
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

    /**
     * Sets a single dirty bit and asks the library to schedule executePendingBindings, which ends
     * in executeBindings clearing the flag.
     */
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Accepts any variable id and keeps nothing, since executeBindings reads no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
