/*
 * Concrete binding for a row with a ConstraintLayout root, a button, a linear progress indicator
 * and three text views, with no bound variables. The public constructor has mapBindings fill a
 * six-slot array, and the private constructor passes the five mapped views to TaskItemBinding. It
 * then keeps the root in its own field, clears the root's tag, tags the root with this binding and
 * marks it dirty. A rebind only clears dirtyFlags under the binding's monitor.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valririo.app.R;

public class TaskItemBindingImpl extends TaskItemBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the five ids take slots 1 to 5. For example, btnShopNow maps to
        // slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTaskName, 1);
        sViewsWithIds.put(R.id.progressTask, 2);
        sViewsWithIds.put(R.id.txtTaskCompleted, 3);
        sViewsWithIds.put(R.id.txtEarning, 4);
        sViewsWithIds.put(R.id.btnShopNow, 5);
    }

    /**
     * Holds the root, which the superclass constructor does not receive, so this class keeps it
     * itself.
     */
    private final ConstraintLayout mboundView0;

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public TaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 6 = five ids + the root. If an id is absent, its slot is null and the
        // superclass gets null for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TaskItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows TaskItemBinding's parameters: slots 5, 2, 4, 3, 1. The button and the
        // progress indicator have distinct types, but slots 4, 3 and 1 are all AppCompatTextView
        // and would swap silently if reordered.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (LinearProgressIndicator) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it. A layout without a
        // ConstraintLayout root would already have failed at the cast above.
        this.mboundView0.setTag(null);

        // Links the binding to the root view for later lookup.
        setRootTag(root);
        // Last in the constructor, so every field is set before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is nothing to track per variable, so one bit stands for "rebind needed".
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings outside the lock instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same monitor as the writers, so the flag is read consistently across
            // threads.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change can dirty the binding.
        return false;
    }

    // No bound variables; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no view value comes from data.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is reported as set, and the value is discarded.
        return true;
    }
}
