/*
 * Exposes the OTP input, its layout, the resend label and the verify button of the mobile expiry
 * screen, and inflates that screen's layout into a new binding.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public abstract class MobileExpiryBinding extends ViewDataBinding {
    public final TextInputEditText inputOtp;
    public final TextInputLayout otpInputLayout;
    public final AppCompatTextView resendOtpView;
    public final MaterialButton verifyButton;

    protected MobileExpiryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText inputOtp
            , TextInputLayout otpInputLayout
            , AppCompatTextView resendOtpView
            , MaterialButton verifyButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputOtp = inputOtp;
        this.otpInputLayout = otpInputLayout;
        this.resendOtpView = resendOtpView;
        this.verifyButton = verifyButton;
    }

    /**
     * Delegates to the two-argument form with the default component from DataBindingUtil.
     */
    public static MobileExpiryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MobileExpiryBinding inflate(LayoutInflater inflater
            , Object component) {
        // Inflates with no parent and attachToParent false, so the root comes back detached; the
        // caller must add it to a window or container, for instance through
        // setContentView(binding.getRoot()).
        return (MobileExpiryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mobile_expiry, null, false, component);
    }
}
