/*
 * Holds the views of a password reset screen: an OTP input with its layout and resend text, new
 * and confirm password inputs with their layouts, a reset button and the root frame. The protected
 * constructor stores each view once. The static inflate methods create the layout together with a
 * new binding.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  public final MaterialButton buttonReset;

  public final TextInputEditText confirmNewPasswordEditText;

  public final TextInputLayout confirmNewPasswordInputLayout;

  public final TextInputEditText inputOtp;

  public final FrameLayout layoutForgetPasswordReset;

  public final TextInputEditText newPasswordEditText;

  public final TextInputLayout newPasswordTextInputLayout;

  public final TextInputLayout otpTextInputLayout;

  public final AppCompatTextView resendOtpTextView;

  public final AppCompatTextView textViewOtpVerification;

  /**
   * Arguments fill the fields of the same name by position. The three TextInputEditText and three
   * TextInputLayout parameters share types, so a swapped order compiles but points fields at the
   * wrong views.
   */
  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonReset, TextInputEditText confirmNewPasswordEditText,
      TextInputLayout confirmNewPasswordInputLayout, TextInputEditText inputOtp,
      FrameLayout layoutForgetPasswordReset, TextInputEditText newPasswordEditText,
      TextInputLayout newPasswordTextInputLayout, TextInputLayout otpTextInputLayout,
      AppCompatTextView resendOtpTextView, AppCompatTextView textViewOtpVerification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonReset = buttonReset;
    this.confirmNewPasswordEditText = confirmNewPasswordEditText;
    this.confirmNewPasswordInputLayout = confirmNewPasswordInputLayout;
    this.inputOtp = inputOtp;
    this.layoutForgetPasswordReset = layoutForgetPasswordReset;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.otpTextInputLayout = otpTextInputLayout;
    this.resendOtpTextView = resendOtpTextView;
    this.textViewOtpVerification = textViewOtpVerification;
  }

  public static ResetPasswordBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument form, passing the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates activity_reset_password with no parent and without attaching, so the caller must
    // add the returned root view itself, for example through setContentView.
    return (ResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }
}
