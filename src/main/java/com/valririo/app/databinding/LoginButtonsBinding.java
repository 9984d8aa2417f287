/*
 * Exposes the two social sign-in buttons of a small reusable layout. SignUpFragmentBinding holds
 * one of these as its loginButtons field, so the buttons are reached through that nested binding.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class LoginButtonsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton facebookButton;
    @NonNull
    public final MaterialButton googleButton;

    protected LoginButtonsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , MaterialButton facebookButton
        , MaterialButton googleButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
    }

}
