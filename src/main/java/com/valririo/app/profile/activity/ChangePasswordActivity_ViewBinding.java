/*
 * Binds the change-password screen's views by looking up the two input layouts, the two edit texts
 * and the save button in the source view and assigning them to the activity's fields. The save
 * button calls the activity's changePassword through a debouncing listener. unbind reverses this
 * by clearing the fields and the listener before handing off to the parent binding.
 */
package com.valririo.app.profile.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends DDActivity_ViewBinding {
    private ChangePasswordActivity target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View saveButton;

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the view id is missing or has another type, so the layout must
        // contain all five ids.
        target.mOldPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.oldPasswordTextInputLayout, "field 'mOldPasswordInputLayout'", TextInputLayout.class);
        target.mNewPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.newPasswordTextInputLayout, "field 'mNewPasswordInputLayout'", TextInputLayout.class);
        target.mOldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.oldPasswordEditText, "field 'mOldPasswordEditText'", TextInputEditText.class);
        target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'mNewPasswordEditText'", TextInputEditText.class);
        saveButton = Utils.findRequiredView(source, R.id.saveButton, "method 'changePassword'");
        // DebouncingOnClickListener ignores taps that quickly follow one it has already handled,
        // which keeps one press from sending changePassword twice.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePassword();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPasswordInputLayout = null;
        target.mNewPasswordInputLayout = null;
        target.mOldPasswordEditText = null;
        target.mNewPasswordEditText = null;

        // Removing the listener stops the button from reaching an activity whose fields are
        // already null.
        saveButton.setOnClickListener(null);
        saveButton = null;

        super.unbind();
    }
}
