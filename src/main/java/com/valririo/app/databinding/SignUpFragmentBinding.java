/*
 * Typed view holder for the sign-up screen, with static factories that inflate its layout.
 * inflate(inflater) picks the default DataBindingComponent and forwards to the two-argument form.
 * That form inflates R.layout.fragment_sign_up with no parent and casts the result to this type.
 * The social buttons are not fields here; they live in the nested LoginButtonsBinding held in
 * loginButtons.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public abstract class SignUpFragmentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextInputLayout emailLayout;
    /**
     * An included layout is exposed as its own binding, so its buttons are reached as
     * loginButtons.facebookButton and loginButtons.googleButton.
     */
    @NonNull
    public final LoginButtonsBinding loginButtons;
    @NonNull
    public final TextInputEditText nameEditText;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputLayout referralCodeLayout;
    @NonNull
    public final TextInputEditText referralEditText;
    @NonNull
    public final MaterialButton signUpButton;
    @NonNull
    public final MaterialButton skipButton;
    @NonNull
    public final AppCompatTextView orTextView;

    protected SignUpFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , MaterialCardView cardView
        , TextInputEditText emailEditText
        , TextInputLayout emailLayout
        , LoginButtonsBinding loginButtons
        , TextInputEditText nameEditText
        , TextInputLayout nameLayout
        , TextInputEditText passwordEditText
        , TextInputLayout passwordLayout
        , TextInputLayout referralCodeLayout
        , TextInputEditText referralEditText
        , MaterialButton signUpButton
        , MaterialButton skipButton
        , AppCompatTextView orTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.loginButtons = loginButtons;
        this.nameEditText = nameEditText;
        this.nameLayout = nameLayout;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.referralCodeLayout = referralCodeLayout;
        this.referralEditText = referralEditText;
        this.signUpButton = signUpButton;
        this.skipButton = skipButton;
        this.orTextView = orTextView;
    }

    /**
     * Convenience entry point that needs only an inflater, because the component comes from
     * DataBindingUtil's global default.
     */
    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, LayoutInflater does not create layout
        // params for the root until the caller adds the view to a container. The cast throws
        // ClassCastException if the binding made for this layout is not a SignUpFragmentBinding.
        return (SignUpFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
    }
}
