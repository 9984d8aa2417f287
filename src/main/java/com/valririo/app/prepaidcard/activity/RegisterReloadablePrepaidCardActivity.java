/*
 * Runs a three-step registration form for a reloadable prepaid card: card details, then contact
 * details with addresses, then an identity document. Each step sits in an ExpandableCardView, and
 * the click handlers open a card only while all three are closed; the register button stays
 * disabled while any card is open. The card-details step is submitted alone with code 237, and
 * onCardUser opens the next card when it sees that code; the final register button submits
 * everything with 238. Server results come back through the NetworkRequests presenter's
 * CardUserListener, AddressListener and StatusListener callbacks. A cached address list and the
 * isSelectingBillingAddress flag are shared by the list dialog, the add/edit dialog and those
 * callbacks.
 */
package com.valririo.app.prepaidcard.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.util.UserSession;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.ExpandableCardView;
import com.valririo.app.html.ClickableLinkHandler;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Address;
import com.valririo.app.networkapi.model.DocumentType;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PinCode;
import com.valririo.app.networkapi.model.PrepaidCardUser;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.prepaidcard.adapter.AddressAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.PlayRatingUtil;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterReloadablePrepaidCardActivity extends DDContentActivity implements NetworkRequests.CardUserListener, NetworkRequests.AddressListener, NetworkRequests.StatusListener {

    /**
     * Created in setupContentViews, which also registers this activity as its three listeners. It
     * is null before that runs, so every method that calls it depends on that order.
     */
    private NetworkRequests presenter;


    @BindView(R.id.ecvPersonalDetails)
    ExpandableCardView ecvPersonalDetails;
    @BindView(R.id.spTitle)
    Spinner spTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.spGender)
    Spinner spGender;
    @BindView(R.id.tvDateOfBirth)
    TextView tvDateOfBirth;
    @BindView(R.id.etKitNo)
    EditText etKitNo;
    @BindView(R.id.etPin)
    EditText etPin;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etPhoneNo)
    EditText etPhoneNo;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etCountryCode)
    EditText etCountryCode;
    @BindView(R.id.firstNameTextInputLayout)
    TextInputLayout firstNameTextInputLayout;
    @BindView(R.id.lastNameTextInputLayout)
    TextInputLayout lastNameTextInputLayout;
    @BindView(R.id.CountryCodeTextInputLayout)
    TextInputLayout CountryCodeTextInputLayout;
    @BindView(R.id.phoneNoTextInputLayout)
    TextInputLayout phoneNoTextInputLayout;
    @BindView(R.id.otpTextInputLayout)
    TextInputLayout otpTextInputLayout;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.kitNoTextInputLayout)
    TextInputLayout kitNoTextInputLayout;
    @BindView(R.id.pinTextInputLayout)
    TextInputLayout pinTextInputLayout;
    @BindView(R.id.btnSendOtp)
    Button btnSendOtp;


    /**
     * Set to true only in onCardUser, when the card-details request (code 237) comes back.
     */
    private boolean isStepOneVerified;
    /**
     * Set by the contact-details done button: true after validateContactDetails passes, false
     * after it fails.
     */
    private boolean isContactDetailsDone;

    @BindView(R.id.ibDoneContactDetails)
    ImageButton ibDoneContactDetails;
    @BindView(R.id.llBillingAddress)
    LinearLayout llBillingAddress;
    @BindView(R.id.tvBillingAddress)
    TextView tvBillingAddress;


    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.spSelectDocumentType)
    Spinner spSelectDocumentType;
    @BindView(R.id.tvDocumentType)
    TextView tvDocumentType;
    @BindView(R.id.aadharNoTextInputLayout)
    TextInputLayout aadharNoTextInputLayout;
    @BindView(R.id.etAadharNo)
    EditText etAadharNo;


    /**
     * Set by the KYC done button: true after validateKycDetails passes, false after it fails.
     */
    private boolean isKycDone;
    @BindView(R.id.ibDoneKyc)
    ImageButton ibDoneKyc;

    @BindView(R.id.ecvKYC)
    ExpandableCardView ecvKYC;
    @BindView(R.id.ecvContactDetails)
    ExpandableCardView ecvContactDetails;
    @BindView(R.id.ibDoneCardDetails)
    ImageButton ibDoneCardDetails;
    @BindView(R.id.llCardDetails)
    LinearLayout llCardDetails;
    @BindView(R.id.cbPromotionalMaterial)
    CheckBox cbPromotionalMaterial;
    @BindView(R.id.cbNotifications)
    CheckBox cbNotifications;
    @BindView(R.id.llManageCard)
    LinearLayout llManageCard;
    @BindView(R.id.cbTermsConditions)
    CheckBox cbTermsConditions;

    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;
    @BindView(R.id.btnManageCard)
    Button btnManageCard;

    @BindView(R.id.rlManageCard)
    RelativeLayout rlManageCard;
    @BindView(R.id.tvBillingAddressType)
    TextView tvBillingAddressType;
    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;
    @BindView(R.id.cbSameAsDeliveryAddress)
    CheckBox cbSameAsDeliveryAddress;
    @BindView(R.id.tvSelectBillingAddress)
    TextView tvSelectBillingAddress;
    /**
     * Ids of the chosen billing and delivery addresses. 0 is the unset value, and
     * validateContactDetails rejects it. While the same-as-delivery box is checked, picking a
     * billing address writes its id to both.
     */
    private int billingAddressId;
    private int deliveryAddressId;
    /**
     * Null until the first successful fetch. After that the billing selector reuses it, while the
     * delivery selector always fetches again.
     */
    private List<Address> addresses;
    /**
     * Server id for the pin code typed in the add/edit dialog. Each keystroke resets it to 0 and
     * only a lookup answer sets it again, so saveAddress sends 0 if the user continues before the
     * answer arrives.
     */
    private int pinCodeId;
    /**
     * Null until the list dialog is built with at least one address; onAddressAdded refreshes it
     * only when it exists.
     */
    private AddressAdapter addressAdapter;
    private DatePickerDialog datePickerDialog;


    /**
     * Non-null while the address list dialog exists. Each close path sets it back to null so the
     * next showAddressListDialog call builds a new one.
     */
    private Dialog addressDialog;
    /**
     * Chooses where a picked or newly saved address goes: true from the billing selector, false
     * from the delivery selector.
     */
    private boolean isSelectingBillingAddress;

    /**
     * True while the separate delivery selector is inflated; deliveryAddressView is set only when
     * that selector is created.
     */
    private boolean isDeliveryAddressShown;
    private TextView deliveryAddressView;

    /**
     * isOtpCountingDown is true from the first tick until onFinish, and onDestroy uses it to
     * decide whether to cancel the timer.
     */
    private CountDownTimer otpCountDownTimer;
    private boolean isOtpCountingDown;


    /**
     * Shows or removes the separate delivery address selector.
     */
    private void setDeliveryAddressView(boolean showDeliveryAddress) {
        if (showDeliveryAddress) {
            // The view is inflated without attaching, and any earlier selector is removed before
            // the new one is added, so the container never holds two selectors.
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_select_address, llDeliveryAddress, false);
            if (llDeliveryAddress.getChildCount() > 0) {
                llDeliveryAddress.removeViewAt(0);
            }
            // Kept in a field so applyAddress, onDefaultChanged and validateContactDetails can
            // write the chosen address or its error into it.
            deliveryAddressView = rootView.findViewById(R.id.tvDeliveryAddress);
            TextView tvSelectDeliveryAddress = rootView.findViewById(R.id.tvSelectDeliveryAddress);
            tvSelectDeliveryAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag must be set before fetching, because onAddressesLoaded opens the
                    // list and the selection is routed by this flag. This path always fetches
                    // instead of reusing the cached list.
                    isSelectingBillingAddress = false;
                    presenter.fetchAddresses();
                }
            });
            isDeliveryAddressShown = true;
            llDeliveryAddress.addView(rootView);

            // Tells the contact card to show its delivery-address area while the separate selector
            // is present.
            ecvContactDetails.setDeliveryAddressVisible(true);
        } else {
            isDeliveryAddressShown = false;
            llDeliveryAddress.removeAllViews();
            ecvContactDetails.setDeliveryAddressVisible(false);
        }
    }

    /**
     * Builds the form fields for an address, taking the name and contact number from UserSession
     * rather than from the dialog. An id of -1 means a new address, sent through addAddress and
     * answered in onAddressAdded. Any other id updates that address and passes the list position
     * on to onAddressUpdated. The pinCode argument is the looked-up pin code id as a string, not
     * the typed pin.
     */
    private void saveAddress(String address, String landmark, String pinCode, String addressType, int id, int position) {
        // The progress dialog is dismissed by whichever add or update callback answers.
        showProgressDialog(false);
        FormDataMap addressMap = new FormDataMap();
        addressMap.addString("address[name]", UserSession.getName().trim());
        addressMap.addString("address[pincode_id]", pinCode.trim());
        addressMap.addString("address[address_detail]", address.trim());
        addressMap.addString("address[address_type]", addressType.trim());
        addressMap.addString("address[landmark]", landmark.trim());
        addressMap.addString("address[contact_no]", UserSession.getPhoneNumber().trim());

        if (id == -1) {
            presenter.addAddress(addressMap);
        } else {
            presenter.updateAddress(id, addressMap, position);
        }
    }


    /**
     * Handles every bound click on this screen. Each card header opens its card only while all
     * three are closed, so a single step is open at a time. Opening a card also disables the
     * register button, because registration requires every card to be closed.
     */
    @OnClick({R.id.ecvPersonalDetails, R.id.ecvContactDetails, R.id.ecvKYC, R.id.tvDateOfBirth, R.id.tvSelectBillingAddress,
            R.id.tvDocumentType, R.id.ibDoneCardDetails, R.id.ibDoneContactDetails, R.id.ibDoneKyc, R.id.btnSendOtp})
    void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.ecvPersonalDetails:
                if (!ecvPersonalDetails.isExpanded() && !ecvContactDetails.isExpanded() && !ecvKYC.isExpanded()) {
                    ecvPersonalDetails.expand();
                    btnRegister.setEnabled(false);
                }
                break;
            case R.id.ecvContactDetails:
                if (!ecvPersonalDetails.isExpanded() && !ecvContactDetails.isExpanded() && !ecvKYC.isExpanded()) {
                    ecvContactDetails.expand();
                    btnRegister.setEnabled(false);
                }
                break;
            case R.id.ecvKYC:
                if (!ecvPersonalDetails.isExpanded() && !ecvKYC.isExpanded() && !ecvContactDetails.isExpanded()) {
                    ecvKYC.expand();
                    btnRegister.setEnabled(false);
                }
                break;
            case R.id.tvDateOfBirth:
                showDatePicker();
                break;
            case R.id.tvSelectBillingAddress:
                isSelectingBillingAddress = true;
                // Billing selection reuses the cached list when there is one. Otherwise
                // onAddressesLoaded opens the dialog once the fetch returns.
                if (addresses == null) {
                    presenter.fetchAddresses();
                } else {
                    showAddressListDialog();
                }
                break;
            case R.id.tvDocumentType:
                // Tapping the label opens the document spinner's dropdown; the spinner listener
                // set in loadData writes the choice back into the label.
                spSelectDocumentType.performClick();
                break;

            case R.id.ibDoneCardDetails:
                // Sends only the card-details fields, with code 237. onCardUser uses that code to
                // mark step one verified and move on to contact details.
                if (validateCardDetails()) {
                    submitRegistration(237);
                }

                break;
            case R.id.ibDoneContactDetails:
                // On success the card turns green, collapses, and the KYC card opens. On failure
                // the card is marked invalid and stays open with the field errors that
                // validateContactDetails set.
                if (validateContactDetails()) {
                    isContactDetailsDone = true;
                    ecvContactDetails.setHeaderColor(ContextCompat.getColor(this, R.color.light_green));
                    ecvContactDetails.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_green));
                    ecvContactDetails.setIconDrawable(R.drawable.ic_done_green_circle);
                    ecvContactDetails.setInvalid(false);
                    ecvContactDetails.collapse();
                    ecvKYC.expand();

                } else {
                    isContactDetailsDone = false;
                    ecvContactDetails.setInvalid(true);
                }
                break;

            case R.id.ibDoneKyc:
                if (validateKycDetails()) {
                    // The collapse comes before the register check below, and that check requires
                    // all three cards to be closed.
                    ecvKYC.collapse();
                    isKycDone = true;
                    ecvKYC.setHeaderColor(ContextCompat.getColor(this, R.color.light_green));
                    ecvKYC.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_green));
                    ecvKYC.setIconDrawable(R.drawable.ic_done_green_circle);


                    //below part is for checking terms and notification 3rd tab is complete
                    if (cbNotifications.isChecked() && cbTermsConditions.isChecked() &&
                            !ecvPersonalDetails.isExpanded() && !ecvKYC.isExpanded() && !ecvContactDetails.isExpanded()) {
                        btnRegister.setEnabled(true);
                    }
                } else {
                    isKycDone = false;
                }
                break;
            case R.id.btnSendOtp:
                // The button stays disabled and dimmed to 60% opacity until the OTP countdown
                // finishes. The answer to sendOtp arrives in onSuccess or onStatusError.
                btnSendOtp.setEnabled(false);
                btnSendOtp.setAlpha(0.6f);
                showLoadingState();
                sendOtp();
                break;
        }
    }

    /**
     * Sends the typed phone number with the kit number and pin. No local validation runs first, so
     * empty fields go to the server as empty strings.
     */
    private void sendOtp() {
        presenter.sendPrepaidOtp(etPhoneNo.getText().toString().trim(),
                etKitNo.getText().toString().trim(),
                etPin.getText().toString().trim());
    }

    private void goToManageCard() {
        ManageCardNewActivity.start(RegisterReloadablePrepaidCardActivity.this);
        // The activity finishes so that Back from card management does not return to this form.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Status callback for the OTP request. A non-null model counts as sent and starts the
     * 60-second resend countdown; a null model only restores the content view.
     */
    @Override
    public void onSuccess(Model model, String text) {
        showContent();
        if (model != null) {
            AppUtils.showToast(this, getResources().getString(R.string.text_otp_sent_successfully));
            startOtpCountdown();
        }

    }

    @Override
    public void onStatusError(ApiError exception) {
        showContent();
        showSnackbar(exception.getMessage());
    }

    /**
     * IF THIS IS CHECKED LET USER SUBMIT FINAL REGISTRATION
     *
     * @param button    -button
     * @param isChecked -isChecked
     */
    private void updateRegisterFromNotifications(CompoundButton button, boolean isChecked) {
        // Enables registration only when the box that changed and the notifications box are both
        // checked and no card is open. The terms box's listener calls this method, so the rule
        // compares the terms box with the notifications box.
        if (isChecked &&
                cbNotifications.isChecked() &&
                !ecvPersonalDetails.isExpanded() && !ecvKYC.isExpanded() && !ecvContactDetails.isExpanded()) {
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setEnabled(false);
        }
    }

    /**
     * IF THIS IS CHECKED LET USER SUBMIT FINAL REGISTRATION
     *
     * @param button-button
     * @param isChecked-isChecked
     */
    private void updateRegisterFromTerms(CompoundButton button, boolean isChecked) {
        // The notifications box's listener calls this method, so here the changed box is compared
        // with the terms box. Either order of checking the two boxes therefore enables the button.
        if (isChecked &&
                cbTermsConditions.isChecked() &&
                !ecvPersonalDetails.isExpanded() && !ecvKYC.isExpanded() && !ecvContactDetails.isExpanded()) {
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setEnabled(false);
        }
    }

    @OnClick(R.id.btnManageCard)
    void onClickManageCard(View v) {
        goToManageCard();
    }


    /**
     * Code 238 makes submitRegistration run the full validation and add the contact, KYC and
     * tracking fields before sending.
     */
    @OnClick(R.id.btnRegister)
    void onClickRegisterCard(View v) {
        submitRegistration(238);
    }


    /**
     * The arrow follows the same rule as the header: it opens its card only while all three are
     * closed.
     */
    private void onPersonalDetailsArrowClick(View view) {
        AppLogger.log("Arrow Clicks");

        if (!ecvPersonalDetails.isExpanded() && !ecvContactDetails.isExpanded() && !ecvKYC.isExpanded()) {
            ecvPersonalDetails.expand();
            btnRegister.setEnabled(false);
        }
    }

    /**
     * Runs when the card opens or closes. The done button shows only while the card is open. The
     * card is white while open and green with a done icon once closed. The arrow shows only while
     * the card is closed, so it can be used to reopen it.
     */
    private void onPersonalDetailsExpanded(View view, boolean isExpanded) {
        ibDoneCardDetails.setVisibility(isExpanded ? View.VISIBLE : View.GONE);


        if (isExpanded) {
            ecvPersonalDetails.setHeaderColor(ContextCompat.getColor(this, R.color.white));
            ecvPersonalDetails.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        if (!isExpanded) {
            ecvPersonalDetails.setHeaderColor(ContextCompat.getColor(this, R.color.light_green));
            ecvPersonalDetails.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_green));
            ecvPersonalDetails.setIconDrawable(R.drawable.ic_done_green_circle);
        }
        ecvPersonalDetails.setArrowVisible(!isExpanded);
    }

    private void onContactDetailsArrowClick(View view) {
        AppLogger.log("Arrow Clicks");

        if (!ecvPersonalDetails.isExpanded() && !ecvContactDetails.isExpanded() && !ecvKYC.isExpanded()) {
            ecvContactDetails.expand();
            btnRegister.setEnabled(false);
        }
    }

    /**
     * Uses the same open and close styling as the card-details step. In addition, closing the card
     * runs validateContactDetails again and marks the card invalid if it fails, which also puts
     * the field errors back in place.
     */
    private void onContactDetailsExpanded(View view, boolean isExpanded) {
        ibDoneContactDetails.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        if (isExpanded) {
            ecvContactDetails.setHeaderColor(ContextCompat.getColor(this, R.color.white));
            ecvContactDetails.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        if (!isExpanded) {
            ecvContactDetails.setHeaderColor(ContextCompat.getColor(this, R.color.light_green));
            ecvContactDetails.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_green));
            ecvContactDetails.setIconDrawable(R.drawable.ic_done_green_circle);

            ecvContactDetails.setInvalid(!validateContactDetails());
        }

        ecvContactDetails.setArrowVisible(!isExpanded);

    }

    private void onKycArrowClick(View view) {
        AppLogger.log("Arrow Clicks");

        if (!ecvPersonalDetails.isExpanded() && !ecvContactDetails.isExpanded() && !ecvKYC.isExpanded()) {
            ecvKYC.expand();
            btnRegister.setEnabled(false);
        }
    }

    /**
     * Uses the same open and close styling as the other steps, and refreshes the invalid mark when
     * the card closes.
     */
    private void onKycExpanded(View view, boolean isExpanded) {
        ibDoneKyc.setVisibility(isExpanded ? View.VISIBLE : View.GONE);


        if (isExpanded) {
            ecvKYC.setHeaderColor(ContextCompat.getColor(this, R.color.white));
            ecvKYC.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        if (!isExpanded) {
            ecvKYC.setHeaderColor(ContextCompat.getColor(this, R.color.light_green));
            ecvKYC.setCardBackgroundColor(ContextCompat.getColor(this, R.color.light_green));
            ecvKYC.setIconDrawable(R.drawable.ic_done_green_circle);

            ecvKYC.setInvalid(!validateContactDetails());
        }

        ecvKYC.setArrowVisible(!isExpanded);

    }

    /**
     * Validates the address dialog and saves a new address or updates the edited one.
     */
    private void onAddressContinueClick(TextInputLayout houseTextInputLayout, TextInputLayout landmarkTextInputLayout,
                                        TextInputLayout pinCodeTextInputLayout, TextInputLayout stateTextInputLayout,
                                        TextInputLayout cityTextInputLayout, EditText etHouse, EditText etLandmark,
                                        EditText etCity, EditText etPinCode, EditText etState, RadioButton rbHome,
                                        RadioButton rbOffice, Dialog assignedDialog, boolean isEditAddress,
                                        Address existingAddress, int position, View view) {
        // Errors are cleared first so only the current failure shows. The checks below stop at the
        // first problem, in the order house, landmark, city, pin code, state, then address type.
        houseTextInputLayout.setError(null);
        landmarkTextInputLayout.setError(null);
        pinCodeTextInputLayout.setError(null);
        stateTextInputLayout.setError(null);
        cityTextInputLayout.setError(null);

        if (StringUtils.isEmpty(etHouse.getText().toString().trim())) {
            houseTextInputLayout.setError(getResources().getString(R.string.text_error_empty_house));

        } else if (StringUtils.isEmpty(etLandmark.getText().toString().trim())) {
            landmarkTextInputLayout.setError(getResources().getString(R.string.text_error_empty_landmark));

        } else if (StringUtils.isEmpty(etCity.getText().toString().trim())) {
            cityTextInputLayout.setError(getResources().getString(R.string.text_error_empty_city));

        } else if (StringUtils.isEmpty(etPinCode.getText().toString().trim())) {
            pinCodeTextInputLayout.setError(getResources().getString(R.string.text_error_empty_pincode));

        } else if (StringUtils.isEmpty(etState.getText().toString().trim())) {
            stateTextInputLayout.setError(getResources().getString(R.string.text_error_empty_state));

        } else if (!rbHome.isChecked() && !rbOffice.isChecked()) {
            AppUtils.showToast(this, getResources().getString(R.string.text_error_empty_address_type));
        } else {
            // The dialog is dismissed before saving; saveAddress then shows its own progress
            // dialog.
            assignedDialog.dismiss();

            //Join String
            StringBuilder address = new StringBuilder(etHouse.getText().toString().trim());
            // The address detail sent is house, city and state joined by single spaces. For
            // example, "Flat 4", "Springfield" and "North" give "Flat 4 Springfield North".
            // Landmark and pin code id go as separate fields.
            address.append(" ");
            address.append(etCity.getText().toString().trim());
            address.append(" ");
            address.append(etState.getText().toString().trim());

            // A new address passes -1 for id and position. An edit passes the existing id and list
            // position so onAddressUpdated can find the row. The type is the home or office string
            // resource in lower case.
            if (!isEditAddress) {
                saveAddress(address.toString(), etLandmark.getText().toString().trim(), String.valueOf(pinCodeId), (rbHome.isChecked() ? getResources().getString(R.string.home_text) : getResources().getString(R.string.office_text)).toLowerCase(), -1, -1);
            } else {
                saveAddress(address.toString(), etLandmark.getText().toString().trim(), String.valueOf(pinCodeId), (rbHome.isChecked() ? getResources().getString(R.string.home_text) : getResources().getString(R.string.office_text)).toLowerCase(), existingAddress.id, position);
            }
        }
    }

    /**
     * Builds one flat form map and sends it with minStep as the step code. With 238 it first
     * re-checks contact details, KYC details and both consent boxes, stopping at the first
     * failure. It then adds the address ids, birth date, document fields and any tracking cookies.
     * With 237 only the card-details fields are sent.
     */
    private void submitRegistration(int minStep) {
        HashMap<String, String> formData = new HashMap<>();



        if(minStep == 238){

            if(!validateContactDetails()){
                // Opens the failing step and validates again, so its field errors show on the open
                // card.
                ecvContactDetails.expand();
                validateContactDetails();
                return;
            }

            if(!validateKycDetails()){
                ecvKYC.expand();
                validateKycDetails();
                return;
            }

            if (!cbTermsConditions.isChecked()) {
                // setError marks the checkbox itself, and nothing is sent until the box is
                // checked.
                cbTermsConditions.setError(getResources().getString(R.string.text_error_accept_terms_conditions));
                return;
            }

            if (!cbNotifications.isChecked()) {
                cbNotifications.setError(getResources().getString(R.string.text_error_consent_required));
                return;
            }



            // Ids are sent as strings. An unset billing id cannot reach this line, because
            // validateContactDetails rejects it; an unset delivery id is rejected too whenever the
            // same-as box is cleared.
            formData.put("billing_address_id", String.valueOf(billingAddressId));


            formData.put("delivery_address_id", String.valueOf(deliveryAddressId));


            formData.put("date_of_birth",tvDateOfBirth.getText().toString().trim());
            formData.put("id_number",etAadharNo.getText().toString().trim());
            // The selected spinner text, a document type name, is sent as id_type.
            formData.put("id_type",spSelectDocumentType.getSelectedItem().toString().trim());
            formData.put("prepaid_card_type", "reloadable");


            if(AppUtils.isVoucherSourceValid()){
                // The stored cookies are parsed as a JSON object, and each entry becomes its own
                // field; for example, key source with value x is sent as
                // tracking_cookie[source]=x. A null parse result adds nothing.
                HashMap<String, String> cookie = StringUtils.parseJsonToMap(UserSession.getTrackingCookies()) ;
                if(cookie!=null)
                    for (Map.Entry<String, String> entry : cookie.entrySet())
                        formData.put("tracking_cookie["+entry.getKey()+"]", entry.getValue());
            }
        }





        // Card Details parameters.


        formData.put("kit_no", etKitNo.getText().toString().trim());

        formData.put("pin", etPin.getText().toString().trim());
        // The title is sent exactly as shown, while gender is sent in lower case.
        formData.put("title",spTitle.getSelectedItem().toString());
        formData.put("first_name",etFirstName.getText().toString().trim());
        formData.put("last_name",etLastName.getText().toString().trim());
        formData.put("mobile_no",etPhoneNo.getText().toString().trim());

        formData.put("otp",etOtp.getText().toString().trim());
        formData.put("email",etEmail.getText().toString().trim());
        formData.put("gender",spGender.getSelectedItem().toString().toLowerCase().trim());
        // step_one_verification is "true" only for the card-details submission (237) and "false"
        // for every other code.
        if(minStep == 237 ){
            formData.put("step_one_verification",String.valueOf(true));
        }else{
            formData.put("step_one_verification",String.valueOf(false));
        }

        // This puts prepaid_card_type for the 237 path; on the 238 path it writes the same value
        // again over the one already put.
        formData.put("prepaid_card_type", "reloadable");
        // The progress dialog is dismissed in onCardUser or onCardUserError.
        showProgressDialog(false);
        this.presenter.createPrepaidCardUser(formData, minStep);

    }

    /**
     * Maps the server's error field to the matching input. Card-details fields open the first
     * card, date_of_birth opens the contact card, and id_type or id_number opens the KYC card; the
     * other two cards are collapsed each time. With no error field, the message goes to a
     * snackbar.
     */
    @Override
    public void onCardUserError(ApiError exception, int requestCode) {
        dismissProgressDialog();
        if (exception.getErrorField() != null) {
            String errField = exception.getErrorField();
            if(errField.equals("kit_no")  ){
                kitNoTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("pin")  ){
                pinTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("first_name")  ){
                firstNameTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("last_name")  ){
                lastNameTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("mobile_no")  ){
                phoneNoTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("otp")  ){
                otpTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("email")  ){
                emailTextInputLayout.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("gender")  ){
                // Gender and birth date errors go on the TextViews that show them, because the
                // inputs behind them are a spinner and a date picker.
                tvGender.setError(exception.getMessage());
                ecvPersonalDetails.expand();
                ecvContactDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("date_of_birth")  ){
                tvDateOfBirth.setError(exception.getMessage());
                ecvContactDetails.expand();
                ecvPersonalDetails.collapse();
                ecvKYC.collapse();
            }if(errField.equals("id_type")  ){
                tvDocumentType.setError(exception.getMessage());
                ecvKYC.expand();
                ecvPersonalDetails.collapse();
                ecvContactDetails.collapse();
            }if(errField.equals("id_number")  ){
                aadharNoTextInputLayout.setError(exception.getMessage());
                ecvKYC.expand();
                ecvPersonalDetails.collapse();
                ecvContactDetails.collapse();
            }

            else {
                showSnackbar(exception.getMessage());
            }

        }else {
            showSnackbar(exception.getMessage());
        }
    }

    /**
     * Code 237 moves the user from card details to contact details and lets the card-details card
     * collapse from then on. Any other code with a non-null response means registration is
     * complete. In that case the form and consent boxes are hidden, the manage-card section is
     * shown, and a Play review is requested.
     */
    @Override
    public void onCardUser(PrepaidCardUser response, int requestCode) {
        dismissProgressDialog();

        if (requestCode == 237) {
            isStepOneVerified = true;

            ecvPersonalDetails.setCollapsable(true);
            ecvPersonalDetails.collapse();
            ecvContactDetails.expand();

        } else if (response != null) {
            llCardDetails.setVisibility(View.GONE);
            llCheckBox.setVisibility(View.GONE);
            llManageCard.setVisibility(View.VISIBLE);
            PlayRatingUtil.requestReview(this);
        }
    }

    /**
     * Caches the fetched list and opens the list dialog. A null response leaves the cache
     * unchanged and shows nothing.
     */
    @Override
    public void onAddressesLoaded(Model response) {
        dismissProgressDialog();
        if (response != null) {
            this.addresses = response.addresses;
            showAddressListDialog();
        }
    }

    /**
     * Appends the new address to the cached list and refreshes the adapter if the list dialog has
     * built one. It then applies the address to the billing or delivery slot chosen by
     * isSelectingBillingAddress.
     */
    @Override
    public void onAddressAdded(Model response) {
        dismissProgressDialog();
        this.addresses.add(response.address);

        if (addressAdapter != null) {
            addressAdapter.notifyDataSetChanged();
        }

        applyAddress(response.address);
    }

    /**
     * applies address to billing or delivery based on variable "isSelectingBillingAddress"
     *
     * @param address -address
     */
    private void applyAddress(Address address) {
        if (isSelectingBillingAddress) {
            llBillingAddress.setVisibility(View.VISIBLE);
            tvBillingAddress.setText(address.addressDetail);
            tvBillingAddress.setVisibility(View.VISIBLE);


            // While the same-as box is checked, one address serves both purposes, so the delivery
            // id follows the billing id.
            if (cbSameAsDeliveryAddress.isChecked()) {
                deliveryAddressId = address.id;
            }

            billingAddressId = address.id;

        } else {
            deliveryAddressView.setText(address.addressDetail);
            deliveryAddressId = address.id;
        }

        // Keeps the contact card's delivery-address area in step with the checkbox.
        ecvContactDetails.setDeliveryAddressVisible(cbSameAsDeliveryAddress.isChecked());
    }

    @Override
    public void onAddressesLoadError(ApiError exception) {
        dismissProgressDialog();
        showSnackbar(exception.getMessage());
    }

    /**
     * Drops the row at the edited position from the cached list and clears the billing display.
     * Because validateContactDetails checks the billing text first, a billing address has to be
     * chosen again after an edit.
     */
    @Override
    public void onAddressUpdated(Model response, int position) {
        dismissProgressDialog();
        this.addresses.remove(position);
        addressAdapter.updateAddresses(this.addresses);
        tvBillingAddress.setText("");
        llBillingAddress.setVisibility(View.GONE);
        tvBillingAddress.setVisibility(View.GONE);

        //To disable deliveryAddressLayout from ExpandableCardView

        ecvContactDetails.setDeliveryAddressVisible(cbSameAsDeliveryAddress.isChecked());
    }

    @Override
    public void onAddressDeleteError(ApiError exception) {
        dismissProgressDialog();
        showSnackbar(exception.getMessage());
    }

    @Override
    public void onAddressAddError(ApiError exception) {
        dismissProgressDialog();
        showSnackbar(exception.getMessage());
    }

    /**
     * Applies the address the server returns, puts it in place of the row at the same position,
     * and then gives the updated list to the adapter.
     */
    @Override
    public void onAddressDeleted(Model response, int position) {
        //Replace address
        applyAddress(response.address);
        this.addresses.remove(position);
        this.addresses.add(position, response.address);
        this.addressAdapter.updateAddresses(this.addresses);
        dismissProgressDialog();
    }

    @Override
    public void onAddressUpdateError(ApiError exception) {
        dismissProgressDialog();
        showSnackbar(exception.getMessage());
    }

    @Override
    protected String getScreenName() {
        return "Reloadable Card Register Screen";
    }


    @Override
    protected int getTitleRes() {
        return R.string.text_register_card;
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        if (this.mToolbar != null) {
            this.mToolbar.setBackgroundColor(ContextCompat.getColor(RegisterReloadablePrepaidCardActivity.this, R.color.primary_text));
        }
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_register_card_new;
    }

    /**
     * Fetches the document types and any preassigned kit number, fills the document spinner, and
     * opens the card-details card. setCollapsable(false) keeps that card open until onCardUser
     * unlocks it after step one. The error and progress callbacks do nothing.
     */
    @Override
    protected void loadData() {
        super.loadData();
        presenter.fetchNewPrepaidCard(new ApiResultListener<Model>() {
            @Override
            public void onSuccess(int pageNumber, Model response, int requestCode) {
                ArrayList<String> documentTypeNames = new ArrayList<>();
                // Builds a list of names only; the spinner shows these names, and
                // submitRegistration later sends the selected name.
                for (DocumentType documentType : response.getDocumentTypes()) {
                    documentTypeNames.add(documentType.getName());
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                        RegisterReloadablePrepaidCardActivity.this,
                        android.R.layout.simple_spinner_item,
                        documentTypeNames
                );
                spSelectDocumentType.setAdapter(arrayAdapter);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Preselects index 1, the second entry of the list built above.
                spSelectDocumentType.setSelection(1);
                spSelectDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // Copies the chosen name into the label shown for the spinner; position
                        // indexes the same list the adapter holds.
                        tvDocumentType.setText(documentTypeNames.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                String kitNo = response.kitNo;
                // Prefills the kit number only when the server sent a non-empty one.
                if(StringUtils.hasValue(kitNo))
                    etKitNo.setText(kitNo);

                ecvPersonalDetails.expand();
                ecvPersonalDetails.setCollapsable(false);
            }

            @Override
            public void onError(int pageNumber, String error, ApiError apiError, int requestCode) {

            }

            @Override
            public void onProgress(int pageNumber, int requestCode) {

            }
        });
    }

    /**
     * Prefills the contact fields from the session, then wires the consent boxes, spinners and
     * address checkbox. The later cards are collapsed before their expand listeners are attached.
     */
    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();

        if (StringUtils.hasValue(UserSession.getEmail())) {
            etEmail.setText(UserSession.getEmail());
        }
        if (StringUtils.hasValue(UserSession.getPhoneNumber())) {
            etPhoneNo.setText(UserSession.getPhoneNumber());
        }

        // Gives the OTP button the phone field's height as measured at this point.
        btnSendOtp.setHeight(phoneNoTextInputLayout.getHeight());


        // The terms text is rendered from HTML, and link taps in it are passed to
        // AppUtils.openLink.
        cbTermsConditions.setText(StringUtils.fromHtmlCompat(getResources().getString(R.string.text_terms_conditions_apply)));
        cbTermsConditions.setMovementMethod(new ClickableLinkHandler() {
            @Override
            public void onLinkClicked(String url) {
                AppUtils.openLink(Uri.parse(url), RegisterReloadablePrepaidCardActivity.this);
            }
        });

        // Registration stays off until both consent boxes are checked and every card is closed.
        btnRegister.setEnabled(false);

        // Each box's listener checks the other box as well, so the button turns on whichever box
        // is checked last.
        cbTermsConditions.setOnCheckedChangeListener((button, isChecked) -> updateRegisterFromNotifications(button, isChecked));
        cbNotifications.setOnCheckedChangeListener((button, isChecked) -> updateRegisterFromTerms(button, isChecked));

        spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Copies the spinner choice into the label shown for it; the title spinner below
                // does the same.
                tvGender.setText(spGender.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                tvTitle.setText(spTitle.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checked before its listener is attached, so the delivery selector starts hidden without
        // calling setDeliveryAddressView.
        cbSameAsDeliveryAddress.setChecked(true);
        cbSameAsDeliveryAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked means delivery uses the billing address, so the separate selector is
                // removed; unchecked inflates the selector.
                if (isChecked) {
                    setDeliveryAddressView(false);
                } else {
                    setDeliveryAddressView(true);
                }
            }
        });

        // Only the card-details step starts open; the later steps open as each one before is done.
        // They fold before their listeners are attached, so this checks no field yet.
        ecvContactDetails.collapse();
        ecvKYC.collapse();

        // The arrow listener is attached only when the card returns an arrow view.
        if (ecvPersonalDetails.getArrowCard() != null) {
            ecvPersonalDetails.getArrowCard().setOnClickListener(view -> onPersonalDetailsArrowClick(view));
        }

        // The expand listeners restyle each card and show its done button; see the onXxxExpanded
        // methods.
        ecvPersonalDetails.setOnExpandedListener((view, isExpanded) -> onPersonalDetailsExpanded(view, isExpanded));

        if (ecvContactDetails.getArrowCard() != null) {
            ecvContactDetails.getArrowCard().setOnClickListener(view -> onContactDetailsArrowClick(view));
        }

        ecvContactDetails.setOnExpandedListener((view, isExpanded) -> onContactDetailsExpanded(view, isExpanded));

        if (ecvKYC.getArrowCard() != null) {
            ecvKYC.getArrowCard().setOnClickListener(view -> onKycArrowClick(view));
        }

        ecvKYC.setOnExpandedListener((view, isExpanded) -> onKycExpanded(view, isExpanded));
    }


    /**
     * Clears earlier errors, then checks the fields in form order and stops at the first failure,
     * setting its error. Names must be non-empty before the alphabetic check runs, and the phone
     * must pass AppUtils.isValidMobile. The OTP must be exactly six characters after trimming, so
     * "12345" fails. A blank gender choice shows a toast instead, because a spinner has no error
     * line.
     */
    boolean validateCardDetails() {
        kitNoTextInputLayout.setError(null);
        pinTextInputLayout.setError(null);
        firstNameTextInputLayout.setError(null);
        lastNameTextInputLayout.setError(null);
        phoneNoTextInputLayout.setError(null);
        emailTextInputLayout.setError(null);

        if (TextUtils.isEmpty(etKitNo.getText().toString().trim())) {
            kitNoTextInputLayout.setError(getResources().getString(R.string.text_error_empty_kit_no));
            return false;
        }

        if (TextUtils.isEmpty(etPin.getText().toString().trim())) {
            pinTextInputLayout.setError(getResources().getString(R.string.text_error_empty_pin));
            return false;
        }
        if (TextUtils.isEmpty(etFirstName.getText().toString().trim())) {
            firstNameTextInputLayout.setError(getResources().getString(R.string.text_error_empty_first_name));
            return false;
        }
        if (TextUtils.isEmpty(etLastName.getText().toString().trim())) {
            lastNameTextInputLayout.setError(getResources().getString(R.string.text_error_empty_last_name));
            return false;
        }

        if (!AppUtils.isAlphabeticName(etFirstName.getText().toString().trim())) {
            firstNameTextInputLayout.setError(getResources().getString(R.string.text_error_valid_first_name));
            return false;
        }

        if (!AppUtils.isAlphabeticName(etLastName.getText().toString().trim())) {
            lastNameTextInputLayout.setError(getResources().getString(R.string.text_error_valid_last_name));
            return false;
        }


        if (TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
            phoneNoTextInputLayout.setError(getResources().getString(R.string.text_error_empty_phone_number));
            return false;
        }
        if (!AppUtils.isValidMobile(etPhoneNo.getText().toString().trim())) {
            phoneNoTextInputLayout.setError(getResources().getString(R.string.add_valid_mobile_error_text));
            return false;
        }

        if (TextUtils.isEmpty(etOtp.getText().toString().trim())) {
            otpTextInputLayout.setError(getResources().getString(R.string.text_error_invalid_otp));
            return false;
        }
        if (etOtp.getText().toString().trim().length() != 6) {
            otpTextInputLayout.setError(getResources().getString(R.string.text_error_invalid_otp));
            return false;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            emailTextInputLayout.setError(getResources().getString(R.string.text_error_empty_email));
            return false;
        }

        if (TextUtils.isEmpty(spGender.getSelectedItem().toString().trim())) {
            AppUtils.showToast(this, getResources().getString(R.string.text_error_empty_gender));
            return false;
        }
        return true;
    }


    /**
     * Checks the birth date, then the billing address text, then the billing id, and then the
     * delivery id, but only when the same-as box is cleared. A missing billing address reveals the
     * hidden billing row so its error can be seen.
     */
    boolean validateContactDetails() {

        tvDateOfBirth.setError(null);
        tvBillingAddress.setError(null);
         if (TextUtils.isEmpty(tvDateOfBirth.getText().toString().trim())) {
            tvDateOfBirth.setError(getResources().getString(R.string.text_error_empty_dob));
            return false;
        }
        if (TextUtils.isEmpty(tvBillingAddress.getText().toString().trim())) {

            if(tvBillingAddress.getVisibility() ==View.GONE) {
                llBillingAddress.setVisibility(View.VISIBLE);
                tvBillingAddress.setVisibility(View.VISIBLE);
            }
            tvBillingAddress.setError(getResources().getString(R.string.text_error_empty_billing_address));
            return false;
        }
        // Address text is shown but the id is still 0, the unset value, so this case fails too.
        if (billingAddressId == 0) {
            if(tvBillingAddress.getVisibility() ==View.GONE) {
                llBillingAddress.setVisibility(View.VISIBLE);
                tvBillingAddress.setVisibility(View.VISIBLE);
            }
            tvBillingAddress.setError(getResources().getString(R.string.text_error_empty_billing_address));
            return false;
        }
        if (!cbSameAsDeliveryAddress.isChecked()) {
            if (deliveryAddressId == 0) {
                // The error goes on the delivery selector's text view, which exists whenever the
                // same-as box is cleared, because clearing the box inflates it.
                deliveryAddressView.setError(getResources().getString(R.string.text_error_empty_delivery_address));
                return false;
            }
        }
        return true;
    }


    /**
     * The document number must be non-empty and must pass the AppUtils.isInvalidAlphanumeric
     * check. Both failures show the same message on the field.
     */
    boolean validateKycDetails() {

        etAadharNo.setError(null);
         if (TextUtils.isEmpty(etAadharNo.getText().toString().trim())) {

            etAadharNo.setError(getResources().getString(R.string.text_error_empty_aadhar_no));
            return false;
        }
        if (AppUtils.isInvalidAlphanumeric(etAadharNo.getText().toString().trim())) {
            etAadharNo.setError(getResources().getString(R.string.text_error_empty_aadhar_no));
            return false;
        }

        return true;
    }

    
    /**
     * Its signature matches a click listener's arguments, so the cancel button can pass its dialog
     * through a lambda.
     */
    private static void dismissDialog(Dialog assignedDialog, View v) {
        assignedDialog.dismiss();

    }

    /**
     * Shows Address dialog, same is used for editing address
     */
    private void showAddressDialog(boolean isEditAddress, Address existingAddress, int position) {
        // A new dialog is built on each call. Its inputs are local to this call, so each dialog's
        // listeners act only on its own fields, while pinCodeId is shared through the activity.
        final Dialog assignedDialog = new Dialog(this);
        assignedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = assignedDialog.getWindow();
        assignedDialog.setContentView(R.layout.dialog_add_new_address);
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        // Outside taps and Back do not close the dialog; only cancel or a successful continue
        // does.
        assignedDialog.setCanceledOnTouchOutside(false);
        assignedDialog.setCancelable(false);
        // show() is skipped while the activity is finishing, but the views are still looked up and
        // wired below.
        if (!isFinishing()) assignedDialog.show();

        TextView tvTitle = assignedDialog.findViewById(R.id.tvTitle);
        TextInputLayout houseTextInputLayout = assignedDialog.findViewById(R.id.houseTextInputLayout);
        TextInputLayout landmarkTextInputLayout = assignedDialog.findViewById(R.id.landmarkTextInputLayout);
        TextInputLayout pinCodeTextInputLayout = assignedDialog.findViewById(R.id.pinCodeTextInputLayout);
        TextInputLayout stateTextInputLayout = assignedDialog.findViewById(R.id.stateTextInputLayout);
        TextInputLayout cityTextInputLayout = assignedDialog.findViewById(R.id.cityTextInputLayout);

        final EditText etHouse = assignedDialog.findViewById(R.id.etHouse);
        final EditText etLandmark = assignedDialog.findViewById(R.id.etLandmark);
        final EditText etPinCode = assignedDialog.findViewById(R.id.etPinCode);
        final EditText etState = assignedDialog.findViewById(R.id.etState);
        final EditText etCity = assignedDialog.findViewById(R.id.etCity);
        final RadioButton rbHome = assignedDialog.findViewById(R.id.rbHome);
        final RadioButton rbOffice = assignedDialog.findViewById(R.id.rbOffice);
        MaterialButton btnCancel = assignedDialog.findViewById(R.id.btnCancel);
        MaterialButton btnContinue = assignedDialog.findViewById(R.id.btnContinue);


        // The watcher is attached before the edit prefill, so setting the saved pin for an
        // existing address also clears pinCodeId and starts a lookup.
        etPinCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change invalidates the previous lookup until a new one answers.
                pinCodeId = 0;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty change starts a lookup, one per typed character, and sets a new
                // callback on the presenter each time.
                if (!StringUtils.isEmpty(etPinCode.getText().toString().trim())) {
                    presenter.fetchPincode(etPinCode.getText().toString().trim());
                    presenter.setCallback(new ApiResultListener<Model>() {
                        @Override
                        public void onSuccess(int pageNumber, Model response, int requestCode) {
                            // Only a response with request code 214 that carries a pin code fills
                            // pinCodeId, city and state.
                            if (requestCode == 214 && response != null) {
                                PinCode pinCode = response.pinCode;
                                if (pinCode != null) {
                                    pinCodeId = pinCode.id;

                                    etCity.setText(response.pinCode.city);
                                    etState.setText(response.pinCode.state);
                                }
                            }
                        }

                        @Override
                        public void onError(int pageNumber, String error, ApiError apiError, int requestCode) {
                            RegisterReloadablePrepaidCardActivity.this.showSnackbar(error);
                        }

                        @Override
                        public void onProgress(int pageNumber, int requestCode) {

                        }
                    });
                } else {

                    // Clearing the field shows the empty pin code error and moves focus back to
                    // it.
                    pinCodeTextInputLayout.setError(getResources().getString(R.string.text_error_empty_pincode));
                    pinCodeTextInputLayout.requestFocus();
                }
            }
        });

        if (isEditAddress) {
            tvTitle.setText(getResources().getString(R.string.text_edit_address));

            etHouse.setText(existingAddress.addressDetail);
            etLandmark.setText(existingAddress.landmark);
            etCity.setText(existingAddress.city);
            etPinCode.setText(existingAddress.pinCode.pin);
            etState.setText(existingAddress.state);
            // Any address type other than "home" selects office.
            if (existingAddress.addressType.equals("home"))
                rbHome.setChecked(true);
            else {
                rbOffice.setChecked(true);
            }

            btnContinue.setText(getResources().getString(R.string.update));
        }

        btnCancel.setOnClickListener(v -> dismissDialog(assignedDialog,v));

        // The continue listener receives every field and the edit context; handleAddressContinue
        // below forwards these same arguments to onAddressContinueClick.
        AddressDialogClickListener addressDialogClickListener = new AddressDialogClickListener(RegisterReloadablePrepaidCardActivity.this, houseTextInputLayout,landmarkTextInputLayout,pinCodeTextInputLayout,stateTextInputLayout,cityTextInputLayout,etHouse,etLandmark,etCity,etPinCode,etState,rbHome, rbOffice,assignedDialog,isEditAddress,existingAddress,position);
        btnContinue.setOnClickListener(addressDialogClickListener);
    }

    /**
     * Opens on the date exactly 18 years before today and makes that the latest date that can be
     * picked, so no later birth date can be chosen. The chosen date is written in yyyy-MM-dd form,
     * which is the text validateContactDetails checks and submitRegistration sends.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                datePickerDialog.dismiss();
                String date = DateHelper.formatDateOf(year, month, dayOfMonth, "yyyy-MM-dd");
                tvDateOfBirth.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Builds and shows the list dialog only when none is open; a call while one exists does
     * nothing. With cached addresses it lists them. With none, it closes itself at once and opens
     * the empty add-address dialog instead.
     */
    private void showAddressListDialog() {
        if (addressDialog == null) {
            addressDialog = new Dialog(this);
            addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = addressDialog.getWindow();
            addressDialog.setContentView(R.layout.dialog_address);
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                addressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }


            addressDialog.setCanceledOnTouchOutside(false);
            addressDialog.setCancelable(false);
            if (!isFinishing()) addressDialog.show();


            RecyclerView rcvAddress = addressDialog.findViewById(R.id.rcvAddress);
            TextView tvAddAddress = addressDialog.findViewById(R.id.tvAddAddress);
            TextView tvNoAddress = addressDialog.findViewById(R.id.tvNoAddress);
            ImageView ivCloseDialog = addressDialog.findViewById(R.id.ivCloseDialog);

            ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the field to null lets the next selector tap build a fresh dialog.
                    addressDialog.dismiss();
                    addressDialog = null;
                }
            });


            if (addresses != null && addresses.size() > 0) {
                rcvAddress.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                addressAdapter = new AddressAdapter(this, addresses, new AddressAdapter.AddressActionListener() {
                    @Override
                    public void onDelete(Address address, int position) {
                        // Closes the list before deleting; onAddressDeleted receives the position
                        // of the row to replace.
                        addressDialog.dismiss();
                        addressDialog = null;
                        showProgressDialog(false);
                        presenter.deleteAddress(address.id, position);
                    }

                    @Override
                    public void onDefaultChanged(Address address) {
                        //Set as Default References
                        addressDialog.dismiss();
                        addressDialog = null;
                        if (isSelectingBillingAddress) {

                            // Billing choice: stores the id, shows the address, and copies the id
                            // to delivery while the same-as box is checked.
                            billingAddressId = address.id;

                            llBillingAddress.setVisibility(View.VISIBLE);
                            tvBillingAddress.setText(address.addressDetail);
                            tvBillingAddress.setVisibility(View.VISIBLE);

                            if (cbSameAsDeliveryAddress.isChecked()) {
                                deliveryAddressId = address.id;
                            }

                            ecvContactDetails.setDeliveryAddressVisible(cbSameAsDeliveryAddress.isChecked());

                        } else {
                            // Choosing the current billing address as the delivery address is
                            // treated as same-as: the box is checked again and the separate
                            // selector is removed. Otherwise the box is cleared and the choice is
                            // stored as the delivery address.
                            if (!TextUtils.isEmpty(tvBillingAddress.getText().toString().trim()) && billingAddressId == address.id) {
                                cbSameAsDeliveryAddress.setChecked(true);
                                setDeliveryAddressView(false);

                            } else {
                                cbSameAsDeliveryAddress.setChecked(false);
                                deliveryAddressId = address.id;
                                deliveryAddressView.setText(address.addressDetail);
                            }
                        }

                    }

                    @Override
                    public void onEdit(Address address, int position) {
                        // Editing opens the add/edit dialog in edit mode while the list dialog
                        // stays open.
                        showAddressDialog(true, address, position);
                    }
                });
                rcvAddress.setAdapter(addressAdapter);
            } else {
                rcvAddress.setVisibility(View.GONE);
                tvNoAddress.setVisibility(View.VISIBLE);
                addressDialog.dismiss();
                addressDialog = null;
                showAddressDialog(false, null, -1);
            }

            tvAddAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the list before opening an empty add-address dialog; the saved
                    // address then comes back through onAddressAdded.
                    addressDialog.dismiss();
                    addressDialog = null;

                    showAddressDialog(false, null, -1);

                }
            });
        }
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterReloadablePrepaidCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts down 60 seconds in one-second ticks and shows the whole seconds left; 42700 ms left
     * shows "42 Sec". When it finishes, the button gets its original text back and is enabled
     * again at full opacity. btnSendOtp is checked for null before each use.
     */
    private void startOtpCountdown() {
        otpCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millis) {
                isOtpCountingDown = true;
                if (btnSendOtp != null)
                    btnSendOtp.setText(MessageFormat.format("{0} Sec", (millis / 1000)));
            }

            @Override
            public void onFinish() {
                isOtpCountingDown = false;
                if (btnSendOtp != null) {
                    btnSendOtp.setText(getString(R.string.text_send_otp));
                    btnSendOtp.setEnabled(true);
                    btnSendOtp.setAlpha(1f);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only while it is still counting, so a timer that has already
        // finished is left alone.
        if (isOtpCountingDown && otpCountDownTimer != null) otpCountDownTimer.cancel();
    }

    /**
     * Static entry point that forwards every argument to the private onAddressContinueClick on the
     * given activity.
     */
    public static void handleAddressContinue(RegisterReloadablePrepaidCardActivity activity,
                                             TextInputLayout houseTextInputLayout, TextInputLayout landmarkTextInputLayout,
                                             TextInputLayout pinCodeTextInputLayout, TextInputLayout stateTextInputLayout,
                                             TextInputLayout cityTextInputLayout, EditText etHouse, EditText etLandmark,
                                             EditText etCity, EditText etPinCode, EditText etState, RadioButton rbHome,
                                             RadioButton rbOffice, Dialog assignedDialog, boolean isEditAddress,
                                             Address existingAddress, int position, View view) {
        activity.onAddressContinueClick(houseTextInputLayout, landmarkTextInputLayout, pinCodeTextInputLayout,
                stateTextInputLayout, cityTextInputLayout, etHouse, etLandmark, etCity, etPinCode, etState, rbHome,
                rbOffice, assignedDialog, isEditAddress, existingAddress, position, view);
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // The presenter is created here and this activity is registered as all three of its
        // listeners before any request is sent.
        presenter = new NetworkRequests();
        presenter.setCardUserListener(this);
        presenter.setAddressListener(this);
        presenter.setStatusListener(this);
    }


}
