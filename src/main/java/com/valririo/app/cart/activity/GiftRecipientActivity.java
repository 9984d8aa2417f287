/*
 * Collects a gift recipient's name, email, mobile number and message, marks the cart as a gift
 * order and returns a result to the screen that opened it. Saved details are read back from
 * preferences when the views are set up, and written again as JSON only after the cart update
 * succeeds. Saving runs a network check, then validateForm, then OrderSummaryApi.updateGiftFlag;
 * the listener callbacks either close the screen with RESULT_OK or show the error. Cancel and back
 * both end in onCancel, whose result code depends on the from_user extra.
 */
package com.valririo.app.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fueled.snippety.core.Snippety;
import com.fueled.snippety.core.Truss;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRecipientActivity extends DDContentActivity implements OrderSummaryApi.CartUpdateListener {


    /**
     * TextInputEditText to hold entered nameInputEditText
     */
    @BindView(R.id.nameInputEditText)
    protected TextInputEditText nameInputEditText;

    /**
     * TextInputEditText to hold entered emailEditText
     */
    @BindView(R.id.emailEditText)
    protected TextInputEditText emailEditText;

    /**
     * TextInputEditText to hold entered mobileEditText
     */
    @BindView(R.id.mobileEditText)
    protected TextInputEditText mobileEditText;

    /**
     * TextInputEditText to hold entered messageEditText
     */
    @BindView(R.id.messageEditText)
    protected TextInputEditText messageEditText;

    /**
     * TextInputLayout for nameInputEditText
     */
    @BindView(R.id.nameTextInputLayout)
    protected TextInputLayout nameTextInputLayout;

    /**
     * TextInputLayout for emailTextInputLayout
     */
    @BindView(R.id.emailTextInputLayout)
    protected TextInputLayout emailTextInputLayout;

    /**
     * TextInputLayout for mobileTextInputLayout
     */
    @BindView(R.id.mobileTextInputLayout)
    protected TextInputLayout mobileTextInputLayout;

    /**
     * TextInputLayout for messageTextInputLayout
     */
    @BindView(R.id.messageTextInputLayout)
    protected TextInputLayout messageTextInputLayout;

    /**
     * Api used to update the cart
     */
    private OrderSummaryApi orderSummaryApi;

    /**
     * Value of the from_user extra this screen was started with
     */
    private boolean isFromUser;

    /**
     * Validates the recipient form
     */
    private boolean validateForm() {
        // Earlier errors are cleared first so a field fixed since the last attempt stops showing
        // its message.
        nameTextInputLayout.setError(null);
        nameTextInputLayout.setErrorEnabled(false);

        emailTextInputLayout.setError(null);
        emailTextInputLayout.setErrorEnabled(false);

        mobileTextInputLayout.setError(null);
        mobileTextInputLayout.setErrorEnabled(false);

        // Only the name is trimmed; email and mobile are checked as typed.
        String name = nameInputEditText.getText().toString().trim();
        String email = emailEditText.getText().toString();
        String mobile = mobileEditText.getText().toString();
        boolean valid = true;

        // Every check runs even after one fails, so all invalid fields get their error in one
        // pass; the message field is not checked.
        if (StringUtils.isEmpty(name)) {
            nameTextInputLayout.setErrorEnabled(true);
            nameTextInputLayout.setError("Please enter a valid name");
            valid = false;
        }

        if (StringUtils.isEmpty(email)) {
            emailTextInputLayout.setErrorEnabled(true);
            emailTextInputLayout.setError(getString(R.string.invalid_email_error));
            valid = false;
        }

        if (!AppUtils.isValidEmail(email)) {
            emailTextInputLayout.setErrorEnabled(true);
            emailTextInputLayout.setError(getString(R.string.invalid_email_error));
            valid = false;
        }

        // An empty mobile number gets the same error as a badly formed one.
        if (StringUtils.isEmpty(mobile) || !AppUtils.isValidMobile(mobile)) {
            mobileTextInputLayout.setErrorEnabled(true);
            mobileTextInputLayout.setError(getString(R.string.add_valid_mobile_error_text));
            valid = false;
        }

        return valid;
    }

    /**
     * Restore the previously saved recipient details
     */
    private void restoreDetails() {
        try {
            // The stored string uses the same four keys that saveDetails writes.
            if (StringUtils.hasValue(preferences.getGiftRecipientDetails())) {
                // Stored text that is not valid JSON throws here, before any field is filled, and
                // the catch below only logs it.
                JSONObject jsonObject = new JSONObject(preferences.getGiftRecipientDetails());
                nameInputEditText.setText(JsonUtil.getString(jsonObject, "name"));
                emailEditText.setText(JsonUtil.getString(jsonObject, "email"));
                mobileEditText.setText(JsonUtil.getString(jsonObject, "mobile_number"));
                messageEditText.setText(JsonUtil.getString(jsonObject, "message"));
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Start the GiftRecipientActivity
     *
     * @param contextWrapper AppCompatActivity
     * @param isFromUser     value passed as the from_user extra
     */
    public static void start(AppCompatActivity contextWrapper, boolean isFromUser) {
        Intent intent = new Intent(contextWrapper, GiftRecipientActivity.class);
        intent.putExtra("from_user", isFromUser);
        // 207 is the request code the caller receives in onActivityResult.
        contextWrapper.startActivityForResult(intent, 207);
    }

    /**
     * Puts the same extra as start, but the result comes back through the given
     * ActivityResultLauncher instead of a request code.
     */
    public static void startForResult(AppCompatActivity contextWrapper, boolean isFromUser, ActivityResultLauncher<Intent> mRegistreGiftRecipIt) {
        Intent intent = new Intent(contextWrapper, GiftRecipientActivity.class);
        intent.putExtra("from_user", isFromUser);
        mRegistreGiftRecipIt.launch(intent);
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // A missing from_user extra reads as false, so cancelling then reports RESULT_OK.
        isFromUser = extras.getBoolean("from_user");
    }

    @Override
    protected String getScreenName() {
        return "Gift Recipient";
    }

    @Override
    protected int getTitleRes() {
        return R.string.recipient_details;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_gift_recipient;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onCartUpdateError(ApiError error) {
        // The progress dialog from onSave is closed before the error is shown, and the screen
        // stays open for another try.
        dismissProgressDialog();
        showSnackbar(error.getMessage());
    }

    /**
     * The api is created here with this activity as its listener, so onSave depends on this having
     * run.
     */
    @Override
    protected void setupContentViews() {
        super.setupContentViews();

        /** Initialize the order summary api to call the update the cart api*/
        orderSummaryApi = new OrderSummaryApi().setCartUpdateListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Fills the form from the last saved recipient, if there is one.
        restoreDetails();
    }

    /**
     * Cancel the entered details
     */
    @OnClick(R.id.buttonCancel)
    protected void onCancel() {
        // Example: opened with from_user true, cancel returns RESULT_CANCELED; opened with false,
        // it returns RESULT_OK even though nothing was saved.
        if (isFromUser) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_note) {
            int spacing = getResources().getDimensionPixelOffset(R.dimen.space_xlarge);
            // Each note is appended with a leading margin built from the space_xlarge dimension
            // and followed by a blank line, except the last.
            CharSequence message = new Truss()
                    .appendSelectiveln("Make sure receivers email Id is correct.", new Snippety().leadingMargin(0, spacing)).appendln()
                    .appendSelectiveln("This E-Gift card will be sent to receiver as soon as the order is successful.", new Snippety().leadingMargin(0, spacing)).appendln()
                    .appendSelectiveln("Cashback will be credited to your Shopwise account.", new Snippety().leadingMargin(0, spacing)).appendln()
                    .appendSelective("For any queries, feel free to reach us at support@shopwise.example or +91 00 0000 0000", new Snippety().leadingMargin(0, spacing)).build();
            DialogUtils.showAlert(this, getString(R.string.important_notes_text), message);
            return true;
        }

        // Any other item is left to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the form and updates the cart as a gift order
     */
    @OnClick(R.id.buttonSave)
    protected void onSave() {
        // With no connection the method returns before validation, so no progress dialog or api
        // call is started.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        if (!validateForm()) {
            return;
        }

        // The dialog is dismissed in onCartLoaded or onCartUpdateError.
        showProgressDialog(false);

        Map<String, String> pramMap = new HashMap<>();
        // The recipient details are not sent in this request; only the gift flag "true" and the
        // guest id from preferences go to updateGiftFlag.
        pramMap.put("gift_flag", String.valueOf(true));
        pramMap.put("guest_id", preferences.getGuestId());

        orderSummaryApi.updateGiftFlag(pramMap);

    }

    /**
     * Persist the details
     */
    public void saveDetails() {
        try {
            // Text is stored as typed, without trimming, under the keys restoreDetails reads.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", nameInputEditText.getText().toString());
            jsonObject.put("email", emailEditText.getText().toString());
            jsonObject.put("mobile_number", mobileEditText.getText().toString());
            jsonObject.put("message", messageEditText.getText().toString());
            // Any failure here is printed and the details are simply not saved.
            preferences.setGiftRecipientDetails(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCartLoaded(CartList response) {
        dismissProgressDialog();
        // Details are saved only once the cart update reports success through this callback, and
        // then the caller gets RESULT_OK.
        saveDetails();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the cancel button, so it sets the same result code.
        onCancel();
    }

}
