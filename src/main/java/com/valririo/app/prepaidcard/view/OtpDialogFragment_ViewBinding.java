/*
 * Binds the mobile number text, resend link, OTP field, verify button and OTP input layout of the
 * OTP sheet. Taps on the resend link and the verify button go to onClickResend and onClickVerify
 * through debouncing listeners. unbind clears all five fields and both listeners, and throws if
 * called a second time.
 */
package com.valririo.app.prepaidcard.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class OtpDialogFragment_ViewBinding implements Unbinder {
  private OtpDialogFragment target;

  /**
   * The two click sources are kept as views so that unbind can remove their listeners.
   */
  private View tvResendView;

  private View btnVerifyView;

  public OtpDialogFragment_ViewBinding(final OtpDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onClickResend'");
    target.tvResend = Utils.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    tvResendView = view;
    // Taps go through ButterKnife's debouncing listener, which ignores taps that arrive before it
    // re-enables itself after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onClickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify();
      }
    });
    // onStatusError uses this layout to show the invalid_otp message.
    target.otpTextInputLayout = Utils.findRequiredViewAsType(source, R.id.otpTextInputLayout, "field 'otpTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    OtpDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobileNumber = null;
    target.tvResend = null;
    target.etOtp = null;
    target.btnVerify = null;
    target.otpTextInputLayout = null;

    tvResendView.setOnClickListener(null);
    tvResendView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
