/*
 * Runs the add-bank form. The entered fields are checked locally one by one and sent as a map of
 * strings to BankAccountRepository. The repository's answer comes back through the
 * ApiResultListener callbacks on this activity. A successful answer stores the returned accounts
 * and closes the screen with RESULT_OK. A failed one either marks a form field with the server's
 * message or shows a snackbar. The progress dialog opened before the request is closed by
 * whichever callback runs.
 */
package com.valririo.app.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.html.ClickableLinkHandler;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.api.BankAccountRepository;
import com.valririo.app.networkapi.utils.JsonUtils;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects bank details, validates them locally and sends them through BankAccountRepository. On success it
 * saves the returned accounts and finishes with RESULT_OK.
 */
public class AddBankDetailsActivity extends DDContentActivity implements ApiResultListener<Model> {

    /**
     * Views assigned by AddBankDetailsActivity_ViewBinding; they are null before binding and after
     * unbind.
     */
    @BindView(R.id.bankNameEditText)
    TextInputEditText bankNameEditText;
    @BindView(R.id.accountNameEditText)
    TextInputEditText accountNameEditText;
    @BindView(R.id.accountNumberEditText)
    TextInputEditText accountNumberEditText;
    @BindView(R.id.ifscCodeEditText)
    TextInputEditText ifscCodeEditText;
    @BindView(R.id.ifscCodeLink)
    TextView ifscLinkTextView;
    @BindView(R.id.bankAddressEditText)
    TextInputEditText bankAddressEditText;

    @BindView(R.id.accountNumberTextInputLayout)
    TextInputLayout mAccountNumberInputLayout;
    @BindView(R.id.accountNameTextInputLayout)
    TextInputLayout mAccountNameInputLayout;
    @BindView(R.id.ifscCodeTextInputLayout)
    TextInputLayout mIFSCInputLayout;
    @BindView(R.id.bankNameTextInputLayout)
    TextInputLayout mBankNameInputLayout;

    /**
     * Created in setupContentViews with this activity as its listener, and onAddBank depends on
     * that having run.
     */
    private BankAccountRepository bankApi;

    /**
     * Both launchers use request code 213, so the caller sees that code in onActivityResult either
     * way; RESULT_OK is set only in onSuccess.
     */
    public static void start(AppCompatActivity context) {
        Intent starter = new Intent(context, AddBankDetailsActivity.class);
        context.startActivityForResult(starter, 213);
    }

    public static void startFromFragment(Fragment fragment) {
        Intent starter = new Intent(fragment.getActivity(), AddBankDetailsActivity.class);
        fragment.startActivityForResult(starter, 213);
    }

    @Override
    protected String getScreenName() {
        return "Add Bank Details";
    }

    @Override
    protected int getTitleRes() {
        return R.string.add_bank_details;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_add_bank_details;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // This activity is the listener, so responses arrive in onSuccess, onError and
        // onProgress.
        bankApi = new BankAccountRepository().setModelListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // The link string is HTML, and fromHtmlCompat turns its anchor into a link; the
        // ClickableLinkHandler then passes the tapped URL to AppUtils.openUri.
        ifscLinkTextView.setText(StringUtils.fromHtmlCompat(getString(R.string.find_ifsc_code_link)));
        ifscLinkTextView.setMovementMethod(new ClickableLinkHandler() {
            @Override
            public void onLinkClicked(String url) {
                AppUtils.openUri(Uri.parse(url), AddBankDetailsActivity.this);
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @OnClick
    protected void onAddBank() {
        // When offline, the tap only dismisses any shown snackbar and sends nothing.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        if (!validateInputs()) {
            return;
        }

        // Values are sent untrimmed. The bank_name and account_holder_name keys are the same keys
        // looked up in the server errors in onError.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bank_name", bankNameEditText.getText().toString());
        paramMap.put("account_number", accountNumberEditText.getText().toString());
        paramMap.put("account_holder_name", accountNameEditText.getText().toString());
        paramMap.put("ifsc_code", ifscCodeEditText.getText().toString());
        paramMap.put("bank_address", bankAddressEditText.getText().toString());
        // The progress dialog is closed again in both onSuccess and onError.
        showProgressDialog(false);
        bankApi.addBankAccount(paramMap);
    }

    /**
     * Clears all four field errors first, then checks in a fixed order and returns false at the
     * first failure, so only one error shows at a time. With an empty bank name and an empty IFSC
     * code, only the bank name error appears. Both names must be non-empty and pass
     * isAlphabeticName. The account number and IFSC code need only a value, and the bank address
     * is not checked.
     */
    private boolean validateInputs() {
        AppUtils.clearInputError(mBankNameInputLayout);
        AppUtils.clearInputError(mAccountNameInputLayout);
        AppUtils.clearInputError(mAccountNumberInputLayout);
        AppUtils.clearInputError(mIFSCInputLayout);

        if (!StringUtils.hasValue(bankNameEditText.getText().toString())) {
            AppUtils.showInputError(mBankNameInputLayout, getString(R.string.bank_name_error));
            return false;
        }

        if (!AppUtils.isAlphabeticName(bankNameEditText.getText().toString())) {
            AppUtils.showInputError(mBankNameInputLayout, getString(R.string.bank_name_invalid_error));
            return false;
        }

        if (!StringUtils.hasValue(accountNameEditText.getText().toString())) {
            AppUtils.showInputError(mAccountNameInputLayout, getString(R.string.account_name_error));
            return false;
        }
        if (!AppUtils.isAlphabeticName(accountNameEditText.getText().toString())) {
            AppUtils.showInputError(mAccountNameInputLayout, getString(R.string.account_name_invalid_error));
            return false;
        }
        if (!StringUtils.hasValue(accountNumberEditText.getText().toString())) {
            AppUtils.showInputError(mAccountNumberInputLayout, getString(R.string.account_number_error));
            return false;
        }
        if (!StringUtils.hasValue(ifscCodeEditText.getText().toString())) {
            AppUtils.showInputError(mIFSCInputLayout, getString(R.string.ifsc_code_error));
            return false;
        }

        return true;
    }

    /**
     * Stores model.bankAccounts as a JSON object, and stores null instead if its JSON form cannot
     * be parsed as an object. When bankAccounts is null, the stored accounts are left untouched,
     * but the screen still finishes with RESULT_OK.
     */
    @Override
    public void onSuccess(int i, Model model, int i1) {
        dismissProgressDialog();

        if (model.bankAccounts != null) {
            try {
                preferences.saveBankAccounts(new JSONObject(JsonUtils.toJson(model.bankAccounts)));
            } catch (JSONException e) {
                e.printStackTrace();
                preferences.saveBankAccounts(null);
            }
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Progress updates are ignored; the dialog shown in onAddBank stays until onSuccess or
     * onError.
     */
    @Override
    public void onProgress(int i, int mode) {

    }

    @Override
    public void onError(int i, String message, ApiError apiError, int i1) {
        dismissProgressDialog();
        // For error code 8 the server's body is parsed as JSON holding an "errors" object. For any
        // other code the message is shown as it is.
        if (apiError.getCode() == 8) {
            try {
                // Errors left from local validation are cleared, so only the server's field
                // message remains.
                AppUtils.clearInputError(mBankNameInputLayout);
                AppUtils.clearInputError(mAccountNameInputLayout);
                AppUtils.clearInputError(mAccountNumberInputLayout);
                AppUtils.clearInputError(mIFSCInputLayout);

                if (StringUtils.hasValue(apiError.getErrorBody())) {
                    // A body without an errors object throws JSONException and falls to the
                    // generic snackbar below.
                    JSONObject jsonObject = new JSONObject(apiError.getErrorBody()).getJSONObject("errors");
                    // Only the first key found is shown, in the order bank_name,
                    // account_holder_name, bank_detail. If none is present, nothing is shown
                    // beyond the cleared errors.
                    if (jsonObject.has("bank_name")) {
                        AppUtils.showInputError(mBankNameInputLayout, jsonObject.getString("bank_name"));
                    } else if (jsonObject.has("account_holder_name")) {
                        AppUtils.showInputError(mAccountNameInputLayout, jsonObject.getString("account_holder_name"));
                    } else if (jsonObject.has("bank_detail")) {
                        showSnackbar(jsonObject.getString("bank_detail"));
                    }
                } else {
                    showSnackbar(getString(R.string.somthing_went_wrong));
                }
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                showSnackbar(getString(R.string.somthing_went_wrong));
            }
        } else {
            showSnackbar(apiError.getMessage());
        }
    }

    /**
     * Returns true without adding items or calling super, so the options menu gets no entries from
     * here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
