/*
 * Collects name, mobile, address, landmark, pin code and address type, looks up city and state
 * from the pin, and then saves and links the address. logExtras sets addressId and
 * selectedPosition, and setupContentViews creates the ProductApi that every request uses, with
 * this activity as both result and link listener. A pin edit starts a lookup, and its success
 * fills selectedPinCode, which submit needs. A successful create or update chains into
 * selectAddress. The link result then closes the screen with RESULT_OK, so the caller sees success
 * only after both requests.
 */
package com.valririo.app.dotd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PinCode;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import org.json.JSONObject;

/**
 * With address_id -1 this adds an address; with any other id it loads and edits that address. Each
 * request carries a code (214 pin lookup, 215 create, 216 load, 218 update, 221 select), and
 * onSuccess and onError switch on the same values, so the numbers must stay in step.
 */
public class AddDeliveryAddressActivity extends DDContentActivity implements ApiResultListener<Model>,
        ProductApi.AddressLinkListener {

    @BindView(R.id.textInputEditTextName)
    protected TextInputEditText textInputEditTextName;

    @BindView(R.id.textInputLayoutAddress)
    protected TextInputLayout textInputLayoutAddress;

    @BindView(R.id.textInputLayoutMobile)
    protected TextInputLayout textInputLayoutMobile;

    @BindView(R.id.textInputLayoutName)
    protected TextInputLayout textInputLayoutName;

    @BindView(R.id.textInputEditTextAddress)
    protected TextInputEditText textInputEditTextAddress;

    @BindView(R.id.textInputEditTextCity)
    protected TextInputEditText textInputEditTextCity;

    @BindView(R.id.textInputEditTextMobile)
    protected TextInputEditText textInputEditTextMobile;

    @BindView(R.id.textInputEditTextState)
    protected TextInputEditText textInputEditTextState;

    @BindView(R.id.textInputLayoutCity)
    protected TextInputLayout textInputLayoutCity;

    @BindView(R.id.textInputEditTextPin)
    protected TextInputEditText textInputEditTextPin;

    @BindView(R.id.textInputLayoutPin)
    protected TextInputLayout textInputLayoutPin;

    @BindView(R.id.textInputEditTextLandmark)
    protected TextInputEditText textInputEditTextLandmark;

    @BindView(R.id.textInputLayoutLandmark)
    protected TextInputLayout textInputLayoutLandmark;

    @BindView(R.id.textInputLayoutState)
    protected TextInputLayout textInputLayoutState;

    @BindView(R.id.radioGroupAddressType)
    protected RadioGroup radioGroupAddressType;

    @BindView(R.id.buttonContinue)
    protected MaterialButton buttonContinue;

    private ProductApi deliveryApi;

    /**
     * -1 means add mode. It is set from extras in logExtras and replaced by the server id in
     * onAddressLinked.
     */
    private int addressId;
    /**
     * Read from extras, -1 when absent, and passed unchanged to linkAddress after a save.
     */
    private int selectedPosition;
    /**
     * Set only by a successful pin lookup and nulled by every pin edit; validateInputs blocks
     * submit while it is null, and the payload reads its id.
     */
    private PinCode selectedPinCode;

    @OnTextChanged(R.id.textInputEditTextPin)
    void onPinCodeChanged(CharSequence pinCode) {
        // A lookup starts only when AppUtils.isValidOtp accepts the text, and its answer arrives
        // as code 214.
        if (AppUtils.isValidOtp(pinCode.toString())) {
            showProgressDialog(false);
            deliveryApi.fetchPincode(pinCode.toString(), 214);
        }
        // Every edit clears city, state and the selected pin, even when a lookup was just started,
        // so a stale match can't be submitted; a valid pin refills them when its 214 success
        // arrives.
        textInputEditTextCity.setText("");
        textInputEditTextState.setText("");
        selectedPinCode = null;
    }

    private void selectAddress(int selectedId, int selectedPosition) {
        // When offline, this closes the progress dialog left open from the save step and sends no
        // link request.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissProgressDialog();
            dismissSnackbar();
        } else {
            showProgressDialog(false);
            // onSuccess has no 221 case, so the outcome is handled through onAddressLinked and
            // onAddressLinkError.
            deliveryApi.linkAddress(selectedId, selectedPosition, 221);
            AnalyticsHelper.logCategoryEvent("Zing of the Day", "click", "Select Address");
        }
    }

    @Override
    protected String getScreenName() {
        return "Add Delivery Address";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_content_dotd;
    }

    @Override
    protected int getTitleRes() {
        // Depends on addressId, so it reflects the extras only when logExtras has already run.
        return addressId == -1 ? R.string.new_delivery_details : R.string.edit_delivery_details;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_add_delivery_address;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items and does not call the superclass version.
        return true;
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // A missing extra gives -1, which selects add mode.
        addressId = extras.getInt("address_id", -1);
        selectedPosition = extras.getInt("selected_address_position", -1);
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (addressId == -1) { // Add request
            return;
        }

        // When offline, it only dismisses the snackbar and loads nothing.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else {
            showProgressDialog(false);
            // The reply comes back as code 216; an error shows a Retry snackbar that calls
            // loadData again.
            deliveryApi.fetchAddress(addressId, 216);
        }
    }

    /**
     * Checks only name, address and a looked-up pin; mobile, landmark, city and state are not
     * checked here. Every failing field gets its own error, because valid is only cleared and the
     * method never returns early.
     */
    private boolean validateInputs() {
        // Also removes server errors left on fields this method never checks, such as mobile and
        // landmark.
        clearInputErrors();
        boolean valid = true;

        String name = textInputEditTextName.getText().toString();
        String address = textInputEditTextAddress.getText().toString();

        if (StringUtils.isEmpty(name)) {
            valid = false;
            AppUtils.showInputError(textInputLayoutName, getString(R.string.name_empty_error));
        }

        if (StringUtils.isEmpty(address)) {
            valid = false;
            AppUtils.showInputError(textInputLayoutAddress, getString(R.string.address_empty_error));
        }

        if (selectedPinCode == null) {
            valid = false;
            AppUtils.showInputError(textInputLayoutPin, getString(R.string.pin_code_error));
        }

        return valid;
    }

    private void clearInputErrors() {
        AppUtils.clearInputError(textInputLayoutName);
        AppUtils.clearInputError(textInputLayoutMobile);
        AppUtils.clearInputError(textInputLayoutAddress);
        AppUtils.clearInputError(textInputLayoutLandmark);
        AppUtils.clearInputError(textInputLayoutPin);
        AppUtils.clearInputError(textInputLayoutCity);
        AppUtils.clearInputError(textInputLayoutState);
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        deliveryApi = new ProductApi().setCallback(this);
        deliveryApi.setAddressLinkListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();

        if (addressId == -1) { // Add request

            // In add mode the form starts with the stored user name and mobile number.
            textInputEditTextName.setText(preferences.getUserName());
            textInputEditTextMobile.setText(preferences.getMobileNumber());

            buttonContinue.setText(getString(R.string.continue_text));
        } else {
            buttonContinue.setText(getString(R.string.update));
        }
    }

    @OnClick(R.id.buttonContinue)
    protected void onSubmitButtonClick() {
        // When offline, nothing is validated or sent; the current snackbar is only dismissed.
        if (NetworkUtils.isNetworkUnavailable(this))
            dismissSnackbar();
        else if (validateInputs()) {
            try {
                String name = textInputEditTextName.getText().toString();
                String mobile = textInputEditTextMobile.getText().toString();
                String address = textInputEditTextAddress.getText().toString();
                String landmark = textInputEditTextLandmark.getText().toString();

                JSONObject addressJson = new JSONObject();
                addressJson.put("name", name);
                // contact_no is left out of the payload when StringUtils.hasValue rejects the
                // mobile text.
                if (StringUtils.hasValue(mobile)) {
                    addressJson.put("contact_no", mobile);
                }
                // validateInputs has already required selectedPinCode to be set before this point.
                addressJson.putOpt("pincode_id", selectedPinCode.id);
                addressJson.put("address_detail", address);
                // address_type is sent only for the home or office button; with no button checked
                // (-1) the key is omitted.
                if (radioGroupAddressType.getCheckedRadioButtonId() != -1) {
                    if (radioGroupAddressType.getCheckedRadioButtonId() == R.id.radioButtonHome) {
                        addressJson.put("address_type", "home");
                    } else if (radioGroupAddressType.getCheckedRadioButtonId() == R.id.radioButtonOffice) {
                        addressJson.put("address_type", "office");
                    }
                }
                // Landmark is always sent, as an empty string when it has no value.
                addressJson.put("landmark", !StringUtils.hasValue(landmark) ? "" : landmark);
                // Every saved address is sent with is_default set to true.
                addressJson.put("is_default", true);

                JSONObject json = new JSONObject();
                // The body nests the fields, for example
                // {"address":{"name":"A","pincode_id":7,"address_detail":"B","landmark":"","is_default":true}}.
                json.put("address", addressJson);

                // The dialog opens only after the payload is built, so an exception above leaves
                // no dialog to dismiss.
                showProgressDialog(false);
                if (addressId == -1) { // Add request
                    deliveryApi.addAddress(json, 215);
                } else { // Update request
                    deliveryApi.updateAddress(addressId, json, 218);
                }
            } catch (Exception e) {
                // Any failure while reading the views or building the JSON shows a generic
                // snackbar, and no request is sent.
                showSnackbar(getString(R.string.something_went_wrong));
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(int dialogText, int showAlertDialog) {

    }

    /**
     * Final step: stores the returned id, reports RESULT_OK to the caller and closes the screen.
     */
    @Override
    public void onAddressLinked(Model model, int networkCallCode, int errorCode) {
        dismissProgressDialog();
        // Reads model.address, so the link response must carry the address.
        addressId = model.address.id;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(int networkCallCode, Model model, int statusCode) {
        // Responses that arrive after the screen has started closing are ignored.
        if (isFinishing()) {
            return;
        }
        // The cases are the request codes passed to ProductApi, so those codes must come back here
        // as statusCode.
        switch (statusCode) {
            case 214:
                dismissProgressDialog();
                try {
                    if (model.pinCode != null) {
                        selectedPinCode = model.pinCode;
                        AppUtils.clearInputError(textInputLayoutPin);
                        textInputEditTextCity.setText(model.pinCode.city);
                        textInputEditTextState.setText(model.pinCode.state);
                    } else {
                        // A success without a pin code is sent to onError as code 214, which marks
                        // the pin field and clears city, state and the selection.
                        ApiError error = ApiError.nullResponse();
                        onError(networkCallCode, error.getMessage(), error, statusCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
                break;
            case 215:
            case 218:
                // A create or update success does not close the screen; the progress dialog stays
                // up while the saved id goes to the link step.
                selectAddress(model.address.id, selectedPosition);
                break;
            case 216:
                dismissProgressDialog();

                try {
                    textInputEditTextName.setText(model.address.name);
                    textInputEditTextMobile.setText(model.address.contactNo);
                    textInputEditTextAddress.setText(model.address.addressDetail);
                    textInputEditTextLandmark.setText(model.address.landmark);

                    // Setting the pin fires onPinCodeChanged, which clears city, state and
                    // selectedPinCode and may start a lookup. City and state are therefore set
                    // after it, and selectedPinCode stays null until that lookup's 214 success.
                    textInputEditTextPin.setText(model.address.pinCode.pin);
                    textInputEditTextCity.setText(model.address.city);
                    textInputEditTextState.setText(model.address.state);

                    // Any other address type leaves the radio group unchanged.
                    if ("home".equals(model.address.addressType)) {
                        radioGroupAddressType.check(R.id.radioButtonHome);

                    } else if ("office".equals(model.address.addressType)) {
                        radioGroupAddressType.check(R.id.radioButtonOffice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onError(int networkCallCode, String errorMessage, ApiError error, int statusCode) {
        if (isFinishing()) {
            return;
        }
        switch (statusCode) {
            case 216:
                dismissProgressDialog();
                // The snackbar stays until the user acts on it, and Retry calls loadData, which
                // resends the 216 fetch.
                SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, errorMessage, getString(R.string.retry_text),
                        new SnackbarUtil.SnackbarActionListener() {
                            @Override
                            public void onActionClick(View view, int actionCode) {
                                loadData();
                            }
                        }, -1);
                break;
            case 214:
                dismissProgressDialog();
                try {
                    // Blocks submit until a new lookup succeeds, because validateInputs rejects a
                    // null selectedPinCode.
                    AppUtils.showInputError(textInputLayoutPin, error.getMessage());
                    textInputEditTextCity.setText("");
                    textInputEditTextState.setText("");
                    selectedPinCode = null;
                } catch (Exception e) {
                    e.printStackTrace();

                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
                break;
            case 215:
            case 218:
                dismissProgressDialog();
                // Clears earlier errors so that only the fields named in this response show one.
                clearInputErrors();

                try {
                    // "errors" may be an object of field messages, a string or absent. For example
                    // {"errors":{"name":"can't be blank"}} shows "Name can't be blank" under the
                    // name field.
                    JSONObject jsonObject = new JSONObject(error.getRawBody());
                    Object errorsObject = jsonObject.opt("errors");
                    if (errorsObject instanceof JSONObject) {
                        JSONObject responseData = JsonUtil.getJsonObject(jsonObject, "errors");
                        if (responseData != null) {
                            if (responseData.has("name")) {
                                AppUtils.showInputError(textInputLayoutName, "Name " + responseData.getString("name"));
                            }

                            if (responseData.has("contact_no")) {
                                AppUtils.showInputError(textInputLayoutMobile, "Mobile Number " + responseData.getString("contact_no"));
                            }

                            if (responseData.has("pincode")) {
                                AppUtils.showInputError(textInputLayoutPin, "Pin Code " + responseData.getString("pincode"));
                            }

                            if (responseData.has("address_detail")) {
                                AppUtils.showInputError(textInputLayoutAddress, "Address " + responseData.getString("address_detail"));
                            }

                            if (responseData.has("landmark")) {
                                AppUtils.showInputError(textInputLayoutLandmark, "Landmark " + responseData.getString("landmark"));
                            }
                        }
                    } else if (errorsObject instanceof String) {
                        String responseData = JsonUtil.getString(jsonObject, "errors");
                        showSnackbar(responseData);
                    } else {
                        showSnackbar(error.getMessage());
                    }
                } catch (Exception e) {
                    // A body that can't be parsed falls back to the error's own message.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                    showSnackbar(error.getMessage());
                }
                break;
        }
    }

    @Override
    public void onAddressLinkError(String errorMessage, int errorCode, int flag) {
        // A link failure shows the message and leaves the screen open.
        dismissProgressDialog();
        showSnackbar(errorMessage);
    }

    /**
     * Pass -1 as deliveryId to add a new address. The result comes back under request code 219,
     * and onAddressLinked sets RESULT_OK.
     */
    public static void start(AppCompatActivity activity, int deliveryId, int selectedPosition) {
        Intent intent = new Intent(activity, AddDeliveryAddressActivity.class);
        intent.putExtra("address_id", deliveryId);
        intent.putExtra("selected_address_position", selectedPosition);
        activity.startActivityForResult(intent, 219);
    }
}
