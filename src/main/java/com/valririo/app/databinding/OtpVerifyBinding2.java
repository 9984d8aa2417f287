/*
 * Binds an inflated OTP screen to four typed view references and keeps one dirty flag for a layout
 * that has no binding expressions. The public constructor has mapBindings scan the view tree into
 * a five-slot array. The private constructor then casts slots 1 to 4, passes them up, tags the
 * root and schedules a first rebind. That rebind only clears the flag, so the flag alone decides
 * what hasPendingBindings reports.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class OtpVerifyBinding2 extends MobileExpiryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and slot 0 is kept for the root. These
        // numbers must match the cast order in the private constructor.
        sViewsWithIds.put(R.id.inputOtp, 1);
        sViewsWithIds.put(R.id.otpInputLayout, 2);
        sViewsWithIds.put(R.id.resendOtpView, 3);
        sViewsWithIds.put(R.id.verifyButton, 4);
    }

    private long mDirtyFlags = -1;

    public OtpVerifyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OtpVerifyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing anything, because no field here
        // holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
