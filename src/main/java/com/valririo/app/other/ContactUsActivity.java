/*
 * Runs a contact form alongside a map marker. onSubmit validates the fields, stops when there is
 * no network, and otherwise asks CaptchaVerifier for a token. onTokenReceived shows a progress
 * dialog and sends the form fields and the token through UserRepository, whose listener calls
 * onSuccess or onError. Success clears the inputs and shows the response's message. Captcha and
 * request errors appear as a snackbar. contactApi is assigned in setupContentViews, so a token
 * that arrived before that step would find it null.
 */
package com.valririo.app.other;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

public class ContactUsActivity extends DDContentActivity implements OnMapReadyCallback, CaptchaVerifier.CaptchaListener, UserRepository.ContactListener {

    @BindView(R.id.nameInputEditText)
    protected TextInputEditText mNameInputEditText;
    @BindView(R.id.nameTextInputLayout)
    protected TextInputLayout mNameTextInputLayout;
    @BindView(R.id.emailInputEditText)
    protected TextInputEditText mEmailInputEditText;
    @BindView(R.id.emailTextInputLayout)
    protected TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.mobileEditText)
    protected TextInputEditText mMobileEditText;
    @BindView(R.id.messageInputLayout)
    protected TextInputLayout mMessageInputLayout;
    @BindView(R.id.messageEditText)
    protected TextInputEditText mMessageEditText;
    @BindView(R.id.textView19)
    protected TextView textView19;
    /**
     * Created with this activity as its contact listener; onTokenReceived sends the form through
     * it.
     */
    private UserRepository contactApi;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ContactUsActivity.class));
    }

    @Override
    protected String getScreenName() {
        return "Contact Us";
    }

    @Override
    protected int getTitleRes() {
        return R.string.contact_us;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        contactApi = new UserRepository().setContactListener(this);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowEmailConfirm() {
        return false;
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        SupportMapFragment supportMapFragment;
        // Any failure, such as a missing fragment leaving the cast result null, is printed, and
        // the screen carries on without a map.
        try {
            supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @OnClick
    protected void onSubmit() {
        if (validateForm()) {
            // Without a network, the typed input stays in place and no captcha is requested.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                dismissSnackbar();
                return;
            }
            (new CaptchaVerifier(this, this)).requestVerification(-1);
        }
    }

    @Override
    public void onError(ApiError error) {
        // The progress dialog shown in onTokenReceived is dismissed before the error message
        // appears.
        dismissProgressDialog();
        showSnackbar(error.getMessage());
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once; the
     * mobile number is never checked. Example: an empty name and a malformed email set errors on
     * both layouts and return false.
     */
    private boolean validateForm() {
        boolean valid = true;

        // Reset errors.
        mNameTextInputLayout.setError(null);
        // All three layouts are reset first, so an error from a previous submit disappears once
        // its field is fixed.
        mNameTextInputLayout.setErrorEnabled(false);

        mEmailTextInputLayout.setError(null);
        mEmailTextInputLayout.setErrorEnabled(false);

        mMessageInputLayout.setError(null);
        mMessageInputLayout.setErrorEnabled(false);

        if (StringUtils.isEmpty(mNameInputEditText.getText().toString())) {
            mNameTextInputLayout.setErrorEnabled(true);
            mNameTextInputLayout.setError(getString(R.string.name_empty_error));
            valid = false;
        }

        if (StringUtils.isEmpty(mEmailInputEditText.getText().toString())) {
            mEmailTextInputLayout.setErrorEnabled(true);
            mEmailTextInputLayout.setError(getString(R.string.email_empty_error));
            valid = false;
        }

        // An empty email also reaches this check; if isValidEmail rejects it, this message
        // replaces the empty-email one set just above.
        if (!AppUtils.isValidEmail(mEmailInputEditText.getText().toString())) {
            mEmailTextInputLayout.setErrorEnabled(true);
            mEmailTextInputLayout.setError(getString(R.string.invalid_email_error));
            valid = false;
        }

        if (StringUtils.isEmpty(mMessageEditText.getText().toString())) {
            mMessageInputLayout.setErrorEnabled(true);
            mMessageInputLayout.setError(getString(R.string.message_empty_error_message));
            valid = false;
        }

        return valid;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The marker and the camera share this fixed point; zoom is then limited to between 14 and
        // 24.
        LatLng sydney = new LatLng(19.201615, 72.861191);
        googleMap.addMarker(new MarkerOptions().position(sydney).title("Example Store"));
        googleMap.setMinZoomPreference(14.0f);
        googleMap.setMaxZoomPreference(24.0f);
        // Center the camera on the marker
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }

    @Override
    public void onVerificationFailed(String errorMessage) {
        showSnackbar(errorMessage);
    }

    @Override
    public void onTokenReceived(String token, int actionType) {
        showProgressDialog(false);
        // The keys are the request's field names; the captcha token goes with the four form
        // values, and the mobile value may be empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", mNameInputEditText.getText().toString());
        map.put("email", mEmailInputEditText.getText().toString());
        map.put("contact_no", mMobileEditText.getText().toString());
        map.put("message", mMessageEditText.getText().toString());
        map.put("g-recaptcha-response", token);
        contactApi.submitContact(map);
    }

    @Override
    public void onSuccess(Model response) {
        dismissProgressDialog();
        // The null checks cover a response that arrives after unbind has cleared these fields.
        if (mNameInputEditText != null) {
            mNameInputEditText.setText("");
        }
        if (mEmailInputEditText != null) {
            mEmailInputEditText.setText("");
        }
        if (mMobileEditText != null) {
            mMobileEditText.setText("");
        }
        if (mMessageEditText != null) {
            mMessageEditText.setText("");
        }
        // Shows the success text carried by the response model.
        showSnackbar(response.success);
    }

    @OnClick
    protected void onClickChatWithUs() {
        // Opens a chat through AppUtils with a fixed number and an empty message.
        AppUtils.shareViaWhatsApp(this, "+91 5550 000 000", "");
    }
}
