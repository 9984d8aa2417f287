/*
 * Holds typed references to the send button, the email input and its wrapping layout from the
 * activity_forgot_password layout, each set once by a subclass constructor. The static inflate
 * methods build the view tree from that layout and return it as this type.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
    public final MaterialButton buttonSend;

    public final TextInputEditText emailEditText;

    public final TextInputLayout emailTextInputLayout;

    /**
     * Subclasses pass the views they found in the inflated layout; the fields are final, so each
     * reference is fixed for the life of the binding.
     */
    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton buttonSend
        , TextInputEditText emailEditText
        , TextInputLayout emailTextInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSend = buttonSend;
        this.emailEditText = emailEditText;
        this.emailTextInputLayout = emailTextInputLayout;
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes activity_forgot_password inflates to this binding type. The one-argument
     * overload passes the default component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, Object component) {
        // Passing null as the parent and false for attach means the returned root has no parent,
        // so the caller must add getRoot() to a view hierarchy itself.
        return (ActivityForgotPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
    }
}
