/*
 * Builds the reset password binding from the inflated activity_reset_password tree. mapBindings
 * fills ten slots, the root at 0 and the nine ids at 1 to 9 from the table, and the constructor
 * casts each slot into the parent's fields. The root is also the public layoutForgetPasswordReset,
 * so no separate root field is kept. Nothing is observed: invalidateAll sets bit 0 and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow this table. For example, R.id.buttonReset is slot 9, which the
    // constructor passes first, as buttonReset.
    viewsWithIds.put(R.id.textViewOtpVerification, 1);
    viewsWithIds.put(R.id.otpTextInputLayout, 2);
    viewsWithIds.put(R.id.inputOtp, 3);
    viewsWithIds.put(R.id.resendOtpTextView, 4);
    viewsWithIds.put(R.id.newPasswordTextInputLayout, 5);
    viewsWithIds.put(R.id.newPasswordEditText, 6);
    viewsWithIds.put(R.id.confirmNewPasswordInputLayout, 7);
    viewsWithIds.put(R.id.confirmNewPasswordEditText, 8);
    viewsWithIds.put(R.id.buttonReset, 9);
  }

  private long dirtyFlags = -1L;public ResetPasswordBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots: the root plus the nine ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }

  private ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observed local fields; slot 0, the root, is passed as
    // layoutForgetPasswordReset.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[9]
        , (TextInputEditText) bindings[8]
        , (TextInputLayout) bindings[7]
        , (TextInputEditText) bindings[3]
        , (FrameLayout) bindings[0]
        , (TextInputEditText) bindings[6]
        , (TextInputLayout) bindings[5]
        , (TextInputLayout) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        );
    // Clears the root's tag through its public field once mapping no longer needs it.
    this.layoutForgetPasswordReset.setTag(null);
    this.setRootTag(root);
    // Called last, so the first rebind is scheduled only after the fields are set and the root is
    // tagged.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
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
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
