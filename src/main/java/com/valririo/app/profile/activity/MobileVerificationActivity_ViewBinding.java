/*
 * Connects the activity's annotated fields and handlers to views in the given layout root. The
 * constructor looks up each required view and stores it in the activity's fields. It also attaches
 * editor-action listeners, text watchers and debounced click listeners that call back into the
 * activity. The views that carry listeners are kept here too, so unbind can detach each listener
 * and clear each field. Calling unbind a second time throws.
 */
package com.valririo.app.profile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.viewpager.FragmentViewPager;

public class MobileVerificationActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private MobileVerificationActivity target;

  /**
   * The views and watchers that carry listeners are kept so unbind can remove exactly the
   * instances that were added.
   */
  private View mobileInputView;

  private TextWatcher mobileTextWatcher;

  private View otpInputView;

  private TextWatcher otpTextWatcher;

  private View sendOtpButton;

  private View verifyOtpButton;

  private View resendCodeView;

  public MobileVerificationActivity_ViewBinding(MobileVerificationActivity target, View source) {
    // The base binding is set up first, and this class adds only the views of this screen.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the message names the fields and methods
    // that need that view.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerVertical, "field 'mViewPager'", FragmentViewPager.class);
    target.textInputLayoutMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileTextInputLayout, "field 'textInputLayoutMobileNumber'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.inputMobile, "field 'textInputEditTextMobileNumber', method 'onMobileNumberEditorAction', and method 'afterMobileNumberTextChanged'");
    target.textInputEditTextMobileNumber = Utils.castView(view, R.id.inputMobile, "field 'textInputEditTextMobileNumber'", TextInputEditText.class);
    mobileInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Passes on only the action id; the activity method's return value decides whether the
        // event is consumed.
        return target.onMobileNumberEditorAction(p1);
      }
    });
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards, so the field error is cleared once per edit, after the
        // text has changed.
        target.afterMobileNumberTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.inputOtp, "field 'textInputEditTextOtp', method 'onOtpEditorAction', and method 'afterOtpTextChanged'");
    target.textInputEditTextOtp = Utils.castView(view, R.id.inputOtp, "field 'textInputEditTextOtp'", TextInputEditText.class);
    otpInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onOtpEditorAction(p1);
      }
    });
    otpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterOtpTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(otpTextWatcher);
    target.textInputLayoutOtp = Utils.findRequiredViewAsType(source, R.id.otpTextInputLayout, "field 'textInputLayoutOtp'", TextInputLayout.class);
    target.mMobileExpiryTextView = Utils.findRequiredViewAsType(source, R.id.mobileExpiryTextView, "field 'mMobileExpiryTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_request_sms, "method 'onSendOtpClicked'");
    sendOtpButton = view;
    // The debouncing listener ignores a click that comes before the main thread has moved past the
    // previous one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onSendOtpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_otp, "method 'onVerifyOtpClicked'");
    verifyOtpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onVerifyOtpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.resendCodeTextView, "method 'onResendClicked'");
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onResendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MobileVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity with no view references after unbind; the listeners
    // are then detached from each view in the order they were bound.
    target.mViewPager = null;
    target.textInputLayoutMobileNumber = null;
    target.textInputEditTextMobileNumber = null;
    target.textInputEditTextOtp = null;
    target.textInputLayoutOtp = null;
    target.mMobileExpiryTextView = null;

    ((TextView) mobileInputView).setOnEditorActionListener(null);
    ((TextView) mobileInputView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileInputView = null;
    ((TextView) otpInputView).setOnEditorActionListener(null);
    ((TextView) otpInputView).removeTextChangedListener(otpTextWatcher);
    otpTextWatcher = null;
    otpInputView = null;
    sendOtpButton.setOnClickListener(null);
    sendOtpButton = null;
    verifyOtpButton.setOnClickListener(null);
    verifyOtpButton = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;

    // The base class is unbound last, after this screen's own bindings.
    super.unbind();
  }
}
