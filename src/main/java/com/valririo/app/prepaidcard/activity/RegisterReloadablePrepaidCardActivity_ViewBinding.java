/*
 * Connects the views of a prepaid card registration layout to the fields of
 * RegisterReloadablePrepaidCardActivity and sends their clicks to the activity's handler methods,
 * using ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor first lets
 * DDActivity_ViewBinding bind the shared screen parts. It then looks up each view by id, casts it
 * and stores it on the activity. Each clickable view is also kept in one of this object's own View
 * fields. unbind undoes this once: it clears the activity's fields, detaches each click listener
 * through those kept View fields, and finally calls the base unbind.
 */
package com.valririo.app.prepaidcard.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.ExpandableCardView;

public class RegisterReloadablePrepaidCardActivity_ViewBinding extends DDActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs, and doubles as the "still bound" flag: a null
   * value means the bindings were already cleared.
   */
  private RegisterReloadablePrepaidCardActivity activity3;

  /**
   * Each View field below keeps one clickable view, so that unbind can still remove its listener
   * after the matching activity field has been set to null.
   */
  private View btnManageCardView;

  private View btnRegisterView;

  private View tvDateOfBirthView;

  private View tvSelectBillingAddressView;

  private View tvDocumentTypeView;

  private View ecvContactDetailsView;

  private View ecvKycView;

  private View ecvPersonalDetailsView;

  private View ibDoneCardDetailsView;

  private View ibDoneContactDetailsView;

  private View ibDoneKycView;

  private View btnSendOtpView;

  /**
   * Precondition: source must contain every id looked up here. The Utils lookups throw as soon as
   * one is missing or has the wrong type, and the quoted description names the field or method in
   * that error.
   */
  public RegisterReloadablePrepaidCardActivity_ViewBinding(
      final RegisterReloadablePrepaidCardActivity activity, View source) {
    // The base binding runs first, so the views it owns are bound before any view of this screen.
    super(activity, source);

    // Stored only for unbind, which needs the activity again to null its fields.
    this.activity3 = activity;

    // Plain field bindings like this one only assign a reference and attach no listener, so unbind
    // only has to null them.
    activity.kitNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.kitNoTextInputLayout, "field 'kitNoTextInputLayout'", TextInputLayout.class);
    activity.etKitNo = Utils.findRequiredViewAsType(source, R.id.etKitNo, "field 'etKitNo'", EditText.class);
    activity.pinTextInputLayout = Utils.findRequiredViewAsType(source, R.id.pinTextInputLayout, "field 'pinTextInputLayout'", TextInputLayout.class);
    activity.etPin = Utils.findRequiredViewAsType(source, R.id.etPin, "field 'etPin'", EditText.class);
    activity.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    activity.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    activity.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'", TextInputLayout.class);
    activity.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    activity.CountryCodeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.CountryCodeTextInputLayout, "field 'CountryCodeTextInputLayout'", TextInputLayout.class);
    activity.etCountryCode = Utils.findRequiredViewAsType(source, R.id.etCountryCode, "field 'etCountryCode'", EditText.class);
    activity.phoneNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNoTextInputLayout, "field 'phoneNoTextInputLayout'", TextInputLayout.class);
    activity.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", EditText.class);
    activity.otpTextInputLayout = Utils.findRequiredViewAsType(source, R.id.otpTextInputLayout, "field 'otpTextInputLayout'", TextInputLayout.class);
    activity.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    activity.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    activity.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    activity.spGender = Utils.findRequiredViewAsType(source, R.id.spGender, "field 'spGender'", Spinner.class);
    activity.spTitle = Utils.findRequiredViewAsType(source, R.id.spTitle, "field 'spTitle'", Spinner.class);
    activity.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cbTermsConditions, "field 'cbTermsConditions'", CheckBox.class);
    activity.cbNotifications = Utils.findRequiredViewAsType(source, R.id.cbNotifications, "field 'cbNotifications'", CheckBox.class);
    activity.cbPromotionalMaterial = Utils.findRequiredViewAsType(source, R.id.cbPromotionalMaterial, "field 'cbPromotionalMaterial'", CheckBox.class);
    activity.llCardDetails = Utils.findRequiredViewAsType(source, R.id.llCardDetails, "field 'llCardDetails'", LinearLayout.class);
    activity.llManageCard = Utils.findRequiredViewAsType(source, R.id.llManageCard, "field 'llManageCard'", LinearLayout.class);
    activity.llCheckBox = Utils.findRequiredViewAsType(source, R.id.llCheckBox, "field 'llCheckBox'", LinearLayout.class);
    activity.rlManageCard = Utils.findRequiredViewAsType(source, R.id.rlManageCard, "field 'rlManageCard'", RelativeLayout.class);
    // For each clickable view, the lookup is followed by a cast, a copy into a View field and a
    // listener. The view is looked up once and the same instance serves both the field and the
    // click handler.
    View view;
    view = Utils.findRequiredView(source, R.id.btnManageCard, "field 'btnManageCard' and method 'onClickManageCard'");
    activity.btnManageCard = Utils.castView(view, R.id.btnManageCard, "field 'btnManageCard'", Button.class);
    btnManageCardView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled on the main thread, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is passed on with the clicked view, so the activity's handler receives the
        // same view that was bound to btnManageCard.
        activity.onClickManageCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClickRegisterCard'");
    activity.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickRegisterCard(p0);
      }
    });
    // From here on, every clickable view calls the same onClickButton. The activity therefore has
    // to tell them apart by the view it is given, and a new view added to this group needs its own
    // case there.
    view = Utils.findRequiredView(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth' and method 'onClickButton'");
    activity.tvDateOfBirth = Utils.castView(view, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", TextView.class);
    tvDateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    // These billing address text views are display fields only. The one that opens a selection is
    // tvSelectBillingAddress, bound with a listener just below.
    activity.tvBillingAddressType = Utils.findRequiredViewAsType(source, R.id.tvBillingAddressType, "field 'tvBillingAddressType'", TextView.class);
    activity.tvBillingAddress = Utils.findRequiredViewAsType(source, R.id.tvBillingAddress, "field 'tvBillingAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectBillingAddress, "field 'tvSelectBillingAddress' and method 'onClickButton'");
    activity.tvSelectBillingAddress = Utils.castView(view, R.id.tvSelectBillingAddress, "field 'tvSelectBillingAddress'", TextView.class);
    tvSelectBillingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    activity.cbSameAsDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cbSameAsDeliveryAddress, "field 'cbSameAsDeliveryAddress'", CheckBox.class);
    activity.llBillingAddress = Utils.findRequiredViewAsType(source, R.id.llBillingAddress, "field 'llBillingAddress'", LinearLayout.class);
    activity.llDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    // The document type text view is clickable, unlike the spinner bound after it.
    view = Utils.findRequiredView(source, R.id.tvDocumentType, "field 'tvDocumentType' and method 'onClickButton'");
    activity.tvDocumentType = Utils.castView(view, R.id.tvDocumentType, "field 'tvDocumentType'", TextView.class);
    tvDocumentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    activity.spSelectDocumentType = Utils.findRequiredViewAsType(source, R.id.spSelectDocumentType, "field 'spSelectDocumentType'", Spinner.class);
    activity.aadharNoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.aadharNoTextInputLayout, "field 'aadharNoTextInputLayout'", TextInputLayout.class);
    activity.etAadharNo = Utils.findRequiredViewAsType(source, R.id.etAadharNo, "field 'etAadharNo'", EditText.class);
    // The expandable card views are clickable as a whole, so tapping a section card also goes
    // through onClickButton.
    view = Utils.findRequiredView(source, R.id.ecvContactDetails, "field 'ecvContactDetails' and method 'onClickButton'");
    activity.ecvContactDetails = Utils.castView(view, R.id.ecvContactDetails, "field 'ecvContactDetails'", ExpandableCardView.class);
    ecvContactDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecvKYC, "field 'ecvKYC' and method 'onClickButton'");
    activity.ecvKYC = Utils.castView(view, R.id.ecvKYC, "field 'ecvKYC'", ExpandableCardView.class);
    ecvKycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecvPersonalDetails, "field 'ecvPersonalDetails' and method 'onClickButton'");
    activity.ecvPersonalDetails = Utils.castView(view, R.id.ecvPersonalDetails, "field 'ecvPersonalDetails'", ExpandableCardView.class);
    ecvPersonalDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    // The ibDone image buttons and btnSendOtp below follow the same pattern: each is cast to its
    // own type but shares the single onClickButton handler.
    view = Utils.findRequiredView(source, R.id.ibDoneCardDetails, "field 'ibDoneCardDetails' and method 'onClickButton'");
    activity.ibDoneCardDetails = Utils.castView(view, R.id.ibDoneCardDetails, "field 'ibDoneCardDetails'", ImageButton.class);
    ibDoneCardDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDoneContactDetails, "field 'ibDoneContactDetails' and method 'onClickButton'");
    activity.ibDoneContactDetails = Utils.castView(view, R.id.ibDoneContactDetails, "field 'ibDoneContactDetails'", ImageButton.class);
    ibDoneContactDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDoneKyc, "field 'ibDoneKyc' and method 'onClickButton'");
    activity.ibDoneKyc = Utils.castView(view, R.id.ibDoneKyc, "field 'ibDoneKyc'", ImageButton.class);
    ibDoneKycView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendOtp, "field 'btnSendOtp' and method 'onClickButton'");
    activity.btnSendOtp = Utils.castView(view, R.id.btnSendOtp, "field 'btnSendOtp'", Button.class);
    btnSendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickButton(p0);
      }
    });
  }

  /**
   * unbind can run only once per binding. A second call fails fast instead of touching views that
   * were already released.
   */
  @Override
  public void unbind() {
    RegisterReloadablePrepaidCardActivity activity = this.activity3;
    // Reading the field into a local and checking it before anything else means a repeated unbind
    // leaves the base class untouched.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at once so that any later unbind call hits the check above.
    this.activity3 = null;

    // Every activity field this binding set is nulled, so the activity no longer references these
    // views once unbind returns.
    activity.kitNoTextInputLayout = null;
    activity.etKitNo = null;
    activity.pinTextInputLayout = null;
    activity.etPin = null;
    activity.firstNameTextInputLayout = null;
    activity.etFirstName = null;
    activity.lastNameTextInputLayout = null;
    activity.etLastName = null;
    activity.CountryCodeTextInputLayout = null;
    activity.etCountryCode = null;
    activity.phoneNoTextInputLayout = null;
    activity.etPhoneNo = null;
    activity.otpTextInputLayout = null;
    activity.etOtp = null;
    activity.emailTextInputLayout = null;
    activity.etEmail = null;
    activity.spGender = null;
    activity.spTitle = null;
    activity.tvGender = null;
    activity.tvTitle = null;
    activity.cbTermsConditions = null;
    activity.cbNotifications = null;
    activity.cbPromotionalMaterial = null;
    activity.llCardDetails = null;
    activity.llManageCard = null;
    activity.llCheckBox = null;
    activity.rlManageCard = null;
    activity.btnManageCard = null;
    activity.btnRegister = null;
    activity.tvDateOfBirth = null;
    activity.tvBillingAddressType = null;
    activity.tvBillingAddress = null;
    activity.tvSelectBillingAddress = null;
    activity.cbSameAsDeliveryAddress = null;
    activity.llBillingAddress = null;
    activity.llDeliveryAddress = null;
    activity.tvDocumentType = null;
    activity.spSelectDocumentType = null;
    activity.aadharNoTextInputLayout = null;
    activity.etAadharNo = null;
    activity.ecvContactDetails = null;
    activity.ecvKYC = null;
    activity.ecvPersonalDetails = null;
    activity.ibDoneCardDetails = null;
    activity.ibDoneContactDetails = null;
    activity.ibDoneKyc = null;
    activity.btnSendOtp = null;

    // Listeners are removed through the kept View fields, because the matching activity fields are
    // already null at this point. Each anonymous listener references the activity, so leaving it
    // attached would keep the activity reachable from the view.
    btnManageCardView.setOnClickListener(null);
    btnManageCardView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvDateOfBirthView.setOnClickListener(null);
    tvDateOfBirthView = null;
    tvSelectBillingAddressView.setOnClickListener(null);
    tvSelectBillingAddressView = null;
    tvDocumentTypeView.setOnClickListener(null);
    tvDocumentTypeView = null;
    ecvContactDetailsView.setOnClickListener(null);
    ecvContactDetailsView = null;
    ecvKycView.setOnClickListener(null);
    ecvKycView = null;
    ecvPersonalDetailsView.setOnClickListener(null);
    ecvPersonalDetailsView = null;
    ibDoneCardDetailsView.setOnClickListener(null);
    ibDoneCardDetailsView = null;
    ibDoneContactDetailsView.setOnClickListener(null);
    ibDoneContactDetailsView = null;
    ibDoneKycView.setOnClickListener(null);
    ibDoneKycView = null;
    btnSendOtpView.setOnClickListener(null);
    btnSendOtpView = null;

    // The base binding is cleared last, which reverses the constructor's order, where it was bound
    // first.
    super.unbind();
  }
}
