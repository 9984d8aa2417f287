/*
 * Binds a ConstraintLayout root and six child views into the typed fields of UpiSelectionBinding2,
 * with no variables and no observable fields. Each child id gets a slot from 1 to 6. mapBindings
 * fills a 7-slot array with the root in slot 0, and the private constructor casts the slots in the
 * order the superclass expects. A single dirty flag is the only state: invalidateAll raises it and
 * executeBindings clears it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.valririo.app.R;

public class UpiVerifyBinding extends UpiSelectionBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 6, and slot 0 holds the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rbUPI, 1);
        sViewsWithIds.put(R.id.imgUpiStatus, 2);
        sViewsWithIds.put(R.id.barrierButton, 3);
        sViewsWithIds.put(R.id.txtUpiId, 4);
        sViewsWithIds.put(R.id.btnSingleUPIVerify, 5);
        sViewsWithIds.put(R.id.lottieLoader, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set at first, so hasPendingBindings() reports pending work until executeBindings() resets the flags to 0.
     */
    private long mDirtyFlags = -1L;
    public UpiVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UpiVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers jump: barrierButton
        // (slot 3) comes first and btnSingleUPIVerify (slot 5) second.
        super(bindingComponent, root, 0
            , (Barrier) bindings[3]
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (LottieAnimationView) bindings[6]
            , (MaterialRadioButton) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Raises the dirty flag and schedules the first binding pass.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is set from data here, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Marks exactly one flag before requestRebind(). hasPendingBindings() then stays true until executeBindings() runs.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id as handled but keeps no reference to the value.
        return true;
    }
}
