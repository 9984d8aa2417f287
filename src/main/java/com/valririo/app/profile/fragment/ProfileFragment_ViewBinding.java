/*
 * Connects ProfileFragment's ten annotated fields to the inflated layout and wires six clickable
 * views to its handlers. The birthday field and its surrounding layout both call onDobClicked.
 * Required-view lookups throw when an id is missing or has the wrong type. Each clicked view is
 * kept so unbind can remove its listener; unbind then nulls the fields and those listeners, and a
 * second call throws.
 */
package com.valririo.app.profile.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ProfileFragment target;

  /**
   * The six view references below exist only for listener removal. changePassword,
   * birthdayTextInputLayout and saveButton have no fragment field.
   */
  private View birthdayTextInputLayoutView;

  private View changePasswordView;

  private View verifiedEmailView;

  private View addMobileNumberView;

  private View birthdayEditTextView;

  private View saveButtonView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.nameInputEditText = Utils.findRequiredViewAsType(source, R.id.nameInputEditText, "field 'nameInputEditText'", TextInputEditText.class);
    target.verifiedName = Utils.findRequiredViewAsType(source, R.id.verifiedName, "field 'verifiedName'", AppCompatTextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", TextInputEditText.class);
    // verifiedEmail is both a field and a click target. populateFields toggles whether it is
    // clickable, and onEmailVerify also ignores clicks once the email is verified.
    view = Utils.findRequiredView(source, R.id.verifiedEmail, "field 'verifiedEmail' and method 'onEmailVerify'");
    target.verifiedEmail = Utils.castView(view, R.id.verifiedEmail, "field 'verifiedEmail'", AppCompatTextView.class);
    verifiedEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailVerify();
      }
    });
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.addMobileNumber, "field 'addMobileNumber' and method 'onMobileClick'");
    target.addMobileNumber = Utils.castView(view, R.id.addMobileNumber, "field 'addMobileNumber'", AppCompatTextView.class);
    addMobileNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobileClick();
      }
    });
    target.verifiedMobile = Utils.findRequiredViewAsType(source, R.id.verifiedMobile, "field 'verifiedMobile'", AppCompatTextView.class);
    // Shares onDobClicked with the layout bound further down, so a tap on either opens the same
    // single picker.
    view = Utils.findRequiredView(source, R.id.birthdayEditText, "field 'birthdayEditText' and method 'onDobClicked'");
    target.birthdayEditText = Utils.castView(view, R.id.birthdayEditText, "field 'birthdayEditText'", TextInputEditText.class);
    birthdayEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDobClicked();
      }
    });
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'onChangePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayTextInputLayout, "method 'onDobClicked'");
    birthdayTextInputLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDobClicked();
      }
    });
    // Save runs updateProfile, which validates the inputs before handing the form to the activity.
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'updateProfile'");
    saveButtonView = view;
    // As with the other listeners here, debouncing collapses rapid repeated taps, so a double tap
    // on save submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInputEditText = null;
    target.verifiedName = null;
    target.emailEditText = null;
    target.verifiedEmail = null;
    target.mobileEditText = null;
    target.addMobileNumber = null;
    target.verifiedMobile = null;
    target.birthdayEditText = null;
    target.nameTextInputLayout = null;
    target.emailTextInputLayout = null;

    // Removing the listeners means the views no longer call into the fragment after unbind.
    verifiedEmailView.setOnClickListener(null);
    verifiedEmailView = null;
    addMobileNumberView.setOnClickListener(null);
    addMobileNumberView = null;
    birthdayEditTextView.setOnClickListener(null);
    birthdayEditTextView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    birthdayTextInputLayoutView.setOnClickListener(null);
    birthdayTextInputLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
