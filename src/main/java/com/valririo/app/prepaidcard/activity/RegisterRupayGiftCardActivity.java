/*
 * Shows a form for registering a prepaid gift card user, sends the entered data through
 * NetworkRequests, and switches the screen to a manage-card state once the request succeeds.
 * setupContentViews creates the request object and registers this activity as its
 * CardUserListener. setupAdditionalViews prefills fields from intent extras and UserSession and
 * ties the register button to the terms checkbox. A register click is checked by validateInput,
 * then posted. The reply comes back through onCardUser or onCardUserError, which both close the
 * progress dialog and either update the layout or place each error on its field.
 */
package com.valririo.app.prepaidcard.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.util.UserSession;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.html.ClickableLinkHandler;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.PrepaidCardUser;
import com.valririo.app.util.PlayRatingUtil;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

public class RegisterRupayGiftCardActivity extends DDContentActivity implements
        NetworkRequests.CardUserListener {

    @BindView(R.id.cbPromotionalMaterial)
    CheckBox cbPromotionalMaterial;
    @BindView(R.id.cbTermsConditions)
    CheckBox cbTermsConditions;
    @BindView(R.id.CountryCodeTextInputLayout)
    TextInputLayout CountryCodeTextInputLayout;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.etCountryCode)
    EditText etCountryCode;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etPhoneNo)
    EditText etPhoneNo;
    @BindView(R.id.etPin)
    EditText etPin;
    @BindView(R.id.firstNameTextInputLayout)
    TextInputLayout firstNameTextInputLayout;
    @BindView(R.id.lastNameTextInputLayout)
    TextInputLayout lastNameTextInputLayout;
    @BindView(R.id.llCardDetails)
    LinearLayout llCardDetails;
    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;
    @BindView(R.id.llManageCard)
    LinearLayout llManageCard;
    @BindView(R.id.phoneNoTextInputLayout)
    TextInputLayout phoneNoTextInputLayout;
    @BindView(R.id.pinTextInputLayout)
    TextInputLayout pinTextInputLayout;
    @BindView(R.id.rlManageCard)
    RelativeLayout rlManageCard;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.btnManageCard)
    Button btnManageCard;
    @BindView(R.id.kitNoTextInputLayout)
    TextInputLayout kitNoTextInputLayout;
    @BindView(R.id.etKitNo)
    EditText etKitNo;
    @BindView(R.id.spTitle)
    Spinner spTitle;
    /**
     * kitNo and activationCode come from the launching intent and are used only to prefill the
     * form. presenter is created in setupContentViews and must exist before any registration is
     * submitted.
     */
    private String kitNo;
    private String activationCode;
    private NetworkRequests presenter;

    @OnClick(R.id.btnManageCard)
    void onClickManageCard(View view) { openManageCard(); }

    /**
     * finish runs right after the manage card screen starts, so pressing back there does not
     * return to this form.
     */
    private void openManageCard() {
        ManageCardNewActivity.start(this);
        finish();
    }

    @OnClick(R.id.btnRegister)
    void onClickRegisterCard(View view) {
        submitRegistration();
    }

    /**
     * Nothing is sent unless every field passes. The progress dialog opened here is dismissed in
     * either onCardUser or onCardUserError.
     */
    private void submitRegistration() {
        if (validateInput()) {

            showProgressDialog(false);

            HashMap<String, String> postParams = new HashMap<>();
            // These keys double as the field names that onCardUserError maps server errors back to. The
            // activation code is sent as "pin".
            postParams.put("kit_no", etKitNo.getText().toString().trim());
            postParams.put("pin", etPin.getText().toString().trim());
            // Assumes the title spinner has a selected item, since its value is converted to a
            // string without a null check.
            postParams.put("title", spTitle.getSelectedItem().toString());
            postParams.put("first_name", etFirstName.getText().toString().trim());
            postParams.put("last_name", etLastName.getText().toString().trim());
            postParams.put("mobile_no", etPhoneNo.getText().toString().trim());
            postParams.put("email", etEmail.getText().toString().trim());

            // The -1 request mode is passed back as requestMode to onCardUser or onCardUserError.
            // Neither callback here branches on it.
            presenter.createPrepaidCardUser(postParams, -1);

        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterRupayGiftCardActivity.class);
        context.startActivity(starter);
    }

    /**
     * The two extras use the keys that setupAdditionalViews reads, so the kit number and
     * activation code appear already filled in.
     */
    public static void startWithCardDetails(Context context, String kitNo,
                                            String activationCode) {
        Intent starter = new Intent(context, RegisterRupayGiftCardActivity.class);
        starter.putExtra("kit_no", kitNo);
        starter.putExtra("activation_code", activationCode);
        context.startActivity(starter);
    }

    @Override
    public void onCardUserError(ApiError exception, int requestMode) {
        dismissProgressDialog();
        if (exception.getErrorField() != null) {

            String field = exception.getErrorField();

            if (field.equals("kit_no")) {
                kitNoTextInputLayout.setError(exception.getMessage());
            } else if (field.equals("pin")) {
                pinTextInputLayout.setError(exception.getMessage());
            } else if (field.equals("first_name")) {
                firstNameTextInputLayout.setError(exception.getMessage());
            } else if (field.equals("last_name")) {
                lastNameTextInputLayout.setError(exception.getMessage());
            } else if (field.equals("mobile_no")) {
                phoneNoTextInputLayout.setError(exception.getMessage());
            } else if (field.equals("email")) {
                emailTextInputLayout.setError(exception.getMessage());
            } else {
                showSnackbar(exception.getMessage());
            }
        } else {
            showSnackbar(exception.getMessage());
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Only recolours the toolbar when the base class actually created one.
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.primary_text));
        }
    }

    @Override
    public void onCardUser(PrepaidCardUser response, int requestMode) {
        dismissProgressDialog();
        if (response != null) {
            llCardDetails.setVisibility(View.GONE);
            llCheckBox.setVisibility(View.GONE);
            llManageCard.setVisibility(View.VISIBLE);
        }
        PlayRatingUtil.requestReview(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_register_card;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_register_rupay_gift_card;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // Registering this activity as the listener is what routes both request outcomes to
        // onCardUser and onCardUserError.
        presenter = new NetworkRequests();
        presenter.setCardUserListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();

        // BaseBundle.getString with a default returns "" for a missing key, so with any extras
        // present both fields become non-null. The null checks below only skip prefilling when the
        // intent carried no extras at all.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.kitNo = bundle.getString("kit_no", "");
            this.activationCode = bundle.getString("activation_code", "");
        }

        if (kitNo != null) {
            etKitNo.setText(kitNo);
        }

        if (activationCode != null) {
            etPin.setText(activationCode);
        }

        // Prefill the email from the user session if it is not empty
        if (StringUtils.hasValue(UserSession.getEmail())) {
            etEmail.setText(UserSession.getEmail());
        }


        // Prefill the phone number from the user session if it is not empty
        if (StringUtils.hasValue(UserSession.getMobileNo())) {
            etPhoneNo.setText(UserSession.getMobileNo());
        }

        // The terms text is parsed as HTML, and the link handler below opens its links through
        // AppUtils.openUri instead of toggling the checkbox.
        cbTermsConditions.setText(StringUtils.fromHtmlCompat(getResources()
                .getString(R.string.text_terms_conditions_apply)));

        cbTermsConditions.setMovementMethod(new ClickableLinkHandler() {
            @Override
            public void onLinkClicked(String url) {
                AppUtils.openUri(Uri.parse(url),
                        RegisterRupayGiftCardActivity.this);
            }
        });

        // This only fires when the checked state changes, so the button's starting state comes
        // from the layout. validateInput checks the box again, which covers a tap on an enabled
        // button while the box is unchecked.
        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnRegister.setEnabled(isChecked);
                if(isChecked) {
                    btnRegister.setAlpha(1);
                } else {
                    btnRegister.setAlpha((float) 0.5);
                }
            }
        });

    }

    /**
     * Clears all field errors first, then stops at the first failing check, in form order. For
     * example, with both kit number and PIN empty, only the kit number error is shown. The phone
     * number must be non-empty and pass isValidMobile, while the email is only checked for being
     * non-empty. The terms failure is shown as a toast because the checkbox has no TextInputLayout
     * to hold an error.
     */
    boolean validateInput() {
        kitNoTextInputLayout.setError("");
        pinTextInputLayout.setError("");
        firstNameTextInputLayout.setError("");
        lastNameTextInputLayout.setError("");
        phoneNoTextInputLayout.setError("");
        emailTextInputLayout.setError("");

        if (TextUtils.isEmpty(etKitNo.getText().toString().trim())) {
            kitNoTextInputLayout.
                    setError(getResources().getString(R.string.text_error_empty_kit_no));
            return false;
        }

        if (TextUtils.isEmpty(etPin.getText().toString().trim())) {
            pinTextInputLayout.
                    setError(getResources().getString(R.string.text_error_empty_pin));
            return false;
        }

        if (TextUtils.isEmpty(etFirstName.getText().toString().trim())) {
            firstNameTextInputLayout.
                    setError(getResources().getString(R.string.text_error_empty_first_name));
            return false;
        }

        if (TextUtils.isEmpty(etLastName.getText().toString().trim())) {
            lastNameTextInputLayout.
                    setError(getResources().getString(R.string.text_error_empty_last_name));
            return false;
        }

        if (TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
            phoneNoTextInputLayout.
                    setError(getResources().getString(R.string.text_error_empty_phone_number));
            return false;
        } else if (!AppUtils.isValidMobile(etPhoneNo.getText().toString().trim())) {
            phoneNoTextInputLayout.
                    setError(getResources().getString(R.string.add_valid_mobile_error_text));
            return false;
        }

        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            emailTextInputLayout.
                    setError(getResources().getString(R.string.text_error_empty_email));
            return false;
        }

        if (!cbTermsConditions.isChecked()) {
            AppUtils.showToast(this,
                    getResources().getString(R.string.text_error_accept_terms_conditions));
            return false;
        }
        return true;
    }

    @Override
    protected String getScreenName() {
        return "Prepaid Card Register Screen";
    }

}
