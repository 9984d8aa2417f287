/*
 * Exposes the views of a login screen, namely email and password fields with their Material
 * wrappers, an email login button, a skip button, text views and a card, plus loginButtonLayout, a
 * nested binding for an included layout. The static inflate methods create a fresh fragment_login
 * tree, unattached to any parent, and return its binding, so the caller must place the root
 * itself.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final TextInputEditText emailEditText;
    public final MaterialButton emailLoginButton;
    public final TextInputLayout emailTextInputLayout;
    public final AppCompatTextView forgetPasswordTextView;
    /**
     * Nested binding; its views are reached through its own fields, not through this class.
     */
    public final LoginButtonsBinding loginButtonLayout;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordTextInputLayout;
    public final MaterialButton textSkip;
    public final AppCompatTextView textViewOr;

    /**
     * The email and password edit texts and their wrapping layouts share types, so swapping them
     * in the argument list compiles but mixes up the fields.
     */
    protected LoginFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount, final MaterialCardView cardView, final TextInputEditText emailEditText, final MaterialButton emailLoginButton, final TextInputLayout emailTextInputLayout, final AppCompatTextView forgetPasswordTextView, final LoginButtonsBinding loginButtonLayout, final TextInputEditText passwordEditText, final TextInputLayout passwordTextInputLayout, final MaterialButton textSkip, final AppCompatTextView textViewOr) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.emailEditText = emailEditText;
        this.emailLoginButton = emailLoginButton;
        this.emailTextInputLayout = emailTextInputLayout;
        this.forgetPasswordTextView = forgetPasswordTextView;
        this.loginButtonLayout = loginButtonLayout;
        this.passwordEditText = passwordEditText;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.textSkip = textSkip;
        this.textViewOr = textViewOr;
    }

    /**
     * Uses the default component and returns a new binding, with a new view tree, on each call.
     */
    public static LoginFragmentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload: null parent and attach false, so no parent layout params apply; the
     * cast expects fragment_login to map to this binding type.
     */
    @Deprecated
    public static LoginFragmentBinding inflate(final LayoutInflater layoutInflater, final Object component) {
        return (LoginFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_login, null, false, component);
    }
}
