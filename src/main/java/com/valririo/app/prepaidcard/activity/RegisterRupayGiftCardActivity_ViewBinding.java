/*
 * Wires the gift card registration screen's views into the activity's fields and sends the two
 * buttons' clicks to the activity's handlers. The constructor lets the parent binding run first.
 * It then looks up every view in the source by id and fails if one is missing or of the wrong
 * type. It also keeps the two button views so their listeners can be detached later. unbind
 * reverses this: it drops the target, nulls every bound field, detaches both click listeners and
 * then lets the parent unbind. It works once per binding, and a second call throws.
 */
package com.valririo.app.prepaidcard.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;

public class RegisterRupayGiftCardActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * The bound activity, held until unbind. Null here means the bindings are already cleared, which
   * is how unbind detects a repeated call.
   */
  private RegisterRupayGiftCardActivity target;

  /**
   * Kept apart from target.btnManageCard because unbind nulls that field on the activity but still
   * needs the view to remove its listener.
   */
  private View btnManageCardView;

  private View btnRegisterView;

  public RegisterRupayGiftCardActivity_ViewBinding(final RegisterRupayGiftCardActivity target,
      View source) {
    // The parent binds the views its own activity class declares before the fields specific to
    // this screen are filled.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.kitNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.kitNoTextInputLayout, "field 'kitNoTextInputLayout'", TextInputLayout.class);
    target.etKitNo = Utils.findRequiredViewAsType(source, R.id.etKitNo, "field 'etKitNo'", EditText.class);
    target.pinTextInputLayout = Utils.findRequiredViewAsType(source, R.id.pinTextInputLayout, "field 'pinTextInputLayout'", TextInputLayout.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.etPin, "field 'etPin'", EditText.class);
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.CountryCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.CountryCodeTextInputLayout, "field 'CountryCodeTextInputLayout'", TextInputLayout.class);
    target.etCountryCode = Utils.findRequiredViewAsType(source, R.id.etCountryCode, "field 'etCountryCode'", EditText.class);
    target.phoneNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNoTextInputLayout, "field 'phoneNoTextInputLayout'", TextInputLayout.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", EditText.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.spTitle = Utils.findRequiredViewAsType(source, R.id.spTitle, "field 'spTitle'", Spinner.class);
    target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cbTermsConditions, "field 'cbTermsConditions'", CheckBox.class);
    target.cbPromotionalMaterial = Utils.findRequiredViewAsType(source, R.id.cbPromotionalMaterial, "field 'cbPromotionalMaterial'", CheckBox.class);
    target.llCardDetails = Utils.findRequiredViewAsType(source, R.id.llCardDetails, "field 'llCardDetails'", LinearLayout.class);
    target.llManageCard = Utils.findRequiredViewAsType(source, R.id.llManageCard, "field 'llManageCard'", LinearLayout.class);
    target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
    target.rlManageCard = Utils.findRequiredViewAsType(source, R.id.rlManageCard, "field 'rlManageCard'", RelativeLayout.class);
    // Looked up once and then cast, because the same view both fills the btnManageCard field and
    // receives the click listener. The description names both, so the error message covers either
    // use.
    View view = Utils.findRequiredView(source, R.id.btnManageCard, "field 'btnManageCard' and method 'onClickManageCard'");
    target.btnManageCard = Utils.castView(view, R.id.btnManageCard, "field 'btnManageCard'", Button.class);
    btnManageCardView = view;
    // ButterKnife's debouncing listener filters clicks that arrive in rapid succession, so a quick
    // double tap calls onClickManageCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickManageCard(v);
      }
    });
    // Same pattern as the manage button: the view is stored for unbind, cast into the field and
    // given a debounced click that calls onClickRegisterCard.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClickRegisterCard'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegisterCard(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been set to null.
    RegisterRupayGiftCardActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of reaching the
    // null button views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kitNoTextInputLayout = null;
    target.etKitNo = null;
    target.pinTextInputLayout = null;
    target.etPin = null;
    target.firstNameTextInputLayout = null;
    target.etFirstName = null;
    target.lastNameTextInputLayout = null;
    target.etLastName = null;
    target.CountryCodeTextInputLayout = null;
    target.etCountryCode = null;
    target.phoneNoTextInputLayout = null;
    target.etPhoneNo = null;
    target.emailTextInputLayout = null;
    target.etEmail = null;
    target.spTitle = null;
    target.cbTermsConditions = null;
    target.cbPromotionalMaterial = null;
    target.llCardDetails = null;
    target.llManageCard = null;
    target.llCheckBox = null;
    target.rlManageCard = null;
    target.btnManageCard = null;
    target.btnRegister = null;

    // The anonymous listeners capture the activity, so removing them stops the button views from
    // keeping it reachable after unbind.
    btnManageCardView.setOnClickListener(null);
    btnManageCardView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    // The parent unbinds last, mirroring the constructor, which bound the parent first.
    super.unbind();
  }
}
