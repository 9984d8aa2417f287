/*
 * Collects bank account details, checks them locally, and submits them through
 * BankAccountPresenter, passing this activity as the BankDetailsListener. The add button calls
 * submitBankDetails, which runs validateInputs, shows a progress dialog, builds a BankAccount from
 * the fields and hands it to the presenter. onSuccess returns RESULT_OK and closes the screen.
 * onError hides the dialog and shows either a general message or the first field error found in
 * the server's response. onCreate reads the claimed extra before initViews, which uses it.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valririo.app.R;
import com.valririo.app.api.BankAccountPresenter;
import com.valririo.app.api.BankDetailsListener;
import com.valririo.app.domain.BankAccount;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankDetailsActivity extends AppCompatActivity implements View.OnClickListener, BankDetailsListener {

    private static final String TAG = AddBankDetailsActivity.class.getSimpleName();

    /**
     * When true, initViews disables the cashback checkbox so its state cannot be changed.
     */
    private boolean claimed;

    private TextInputLayout bankNameLayout, accountNumberLayout, accountNameLayout, ifscCodeLayout, panCardLayout, bankAddressLayout;
    private AppCompatCheckBox cashBackCheckbox;
    private LinearLayout mainLayout;

    private void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        bankNameLayout = (TextInputLayout) findViewById(R.id.bankNameTextInputLayout);
        accountNumberLayout = (TextInputLayout) findViewById(R.id.accountNumberTextInputLayout);
        accountNameLayout = (TextInputLayout) findViewById(R.id.accountNameTextInputLayout);
        ifscCodeLayout = (TextInputLayout) findViewById(R.id.ifscCodeTextInputLayout);
        panCardLayout = (TextInputLayout) findViewById(R.id.panCardTextInputLayout);
        bankAddressLayout = (TextInputLayout) findViewById(R.id.bankAddressTextInputLayout);
        cashBackCheckbox = (AppCompatCheckBox) findViewById(R.id.cashBackCheckbox);
        findViewById(R.id.addBankButton).setOnClickListener(this);

        TextView howToFindIFSC = (TextView) findViewById(R.id.ifscCodeLink);
        howToFindIFSC.setMovementMethod(LinkMovementMethod.getInstance());

        if (claimed)
            cashBackCheckbox.setEnabled(false);
    }

    private void submitBankDetails() {
        // While any check fails, nothing is sent and no dialog appears; the failing field shows
        // its error instead.
        if (validateInputs()) {
            // The dialog is hidden again only in onSuccess and onError, so every request needs to
            // end in one of them.
            AppUtils.showProgressDialog(this, "add bank account");
            BankAccount bankAccount = new BankAccount();
            bankAccount.bankName = bankNameLayout.getEditText().getText().toString();
            bankAccount.accountHolderName = accountNameLayout.getEditText().getText().toString();
            bankAccount.accountNumber = accountNumberLayout.getEditText().getText().toString();
            bankAccount.ifscCode = ifscCodeLayout.getEditText().getText().toString();
            bankAccount.panCardNumber = panCardLayout.getEditText().getText().toString();
            bankAccount.bankAddress = bankAddressLayout.getEditText().getText().toString();
            // An unchecked box sends an empty cashbackStatus rather than leaving the field unset.
            if (cashBackCheckbox.isChecked())
                bankAccount.cashbackStatus = "active";
            else
                bankAccount.cashbackStatus = "";
            // This activity is passed for both arguments, so results come back through its
            // listener methods.
            new BankAccountPresenter(this, this).addBankAccount(bankAccount);

        }
    }

    /**
     * Clears earlier errors, then checks the fields in a fixed order and stops at the first
     * failure, so at most one error shows at a time. Bank and holder names must be non-empty and
     * pass isValidName. Account number and IFSC only need to be non-empty. PAN is optional and is
     * checked with isValidPanNumber only when filled. Example: an empty bank name together with an
     * empty IFSC shows only the bank name error.
     */
    private boolean validateInputs() {
        AppUtils.clearError(bankNameLayout);
        AppUtils.clearError(accountNameLayout);
        AppUtils.clearError(accountNumberLayout);
        AppUtils.clearError(ifscCodeLayout);
        AppUtils.clearError(panCardLayout);

        if (!StringUtils.isNotEmpty(bankNameLayout.getEditText().getText().toString())) {
            AppUtils.showError(bankNameLayout, getString(R.string.bank_name_error));
        } else if (!AppUtils.isValidName(bankNameLayout.getEditText().getText().toString())) {
            AppUtils.showError(bankNameLayout, getString(R.string.bank_name_invalid_error));
        } else if (!StringUtils.isNotEmpty(accountNameLayout.getEditText().getText().toString())) {
            AppUtils.showError(accountNameLayout, getString(R.string.account_name_error));
        } else if (!AppUtils.isValidName(accountNameLayout.getEditText().getText().toString())) {
            AppUtils.showError(accountNameLayout, getString(R.string.account_name_invalid_error));
        } else if (!StringUtils.isNotEmpty(accountNumberLayout.getEditText().getText().toString())) {
            AppUtils.showError(accountNumberLayout, getString(R.string.account_number_error));
        } else if (!StringUtils.isNotEmpty(ifscCodeLayout.getEditText().getText().toString())) {
            AppUtils.showError(ifscCodeLayout, getString(R.string.ifsc_code_error));
        } else if (StringUtils.isNotEmpty(panCardLayout.getEditText().getText().toString())
                && !AppUtils.isValidPanNumber(panCardLayout.getEditText().getText().toString())) {
            AppUtils.showError(panCardLayout, getString(R.string.pan_number_error));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Runs for every error, including null, so the dialog never stays up after a failure.
        AppUtils.hideProgressDialog();
        if (volleyError != null) {
            Log.e(TAG, volleyError.toString());
            // Error types are checked in order: no connection, then server error, then timeout,
            // then a generic message for anything else. A null error only hides the dialog.
            if (volleyError instanceof NoConnectionError) {
                AppUtils.showMessage(mainLayout, getString(R.string.no_internet_connection));
            } else if (volleyError instanceof ServerError) {
                try {
                    AppUtils.clearError(bankNameLayout);
                    AppUtils.clearError(accountNameLayout);
                    AppUtils.clearError(accountNumberLayout);
                    AppUtils.clearError(ifscCodeLayout);
                    AppUtils.clearError(panCardLayout);

                    // The body is parsed as JSON holding an errors object. A body that is not
                    // JSON, or that has no errors key, throws a JSONException that is only
                    // printed, leaving the fields cleared and no message shown.
                    String json = new String(volleyError.networkResponse.data);
                    Log.e(TAG, json);
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject = jsonObject.getJSONObject("errors");
                    // Only the first matching key in this order is shown, even when the response
                    // names several fields. bank_detail belongs to no single input, so it goes to
                    // the general message.
                    if (jsonObject.has("bank_name")) {
                        AppUtils.showError(bankNameLayout, jsonObject.getString("bank_name"));
                    } else if (jsonObject.has("account_holder_name")) {
                        AppUtils.showError(accountNameLayout, jsonObject.getString("account_holder_name"));
                    } else if (jsonObject.has("pan_card_number")) {
                        AppUtils.showError(panCardLayout, jsonObject.getString("pan_card_number"));
                    } else if (jsonObject.has("bank_detail")) {
                        AppUtils.showMessage(mainLayout, jsonObject.getString("bank_detail"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (volleyError instanceof TimeoutError) {
                AppUtils.showMessage(mainLayout, getString(R.string.time_out_error));
            } else {
                AppUtils.showMessage(mainLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void onSuccess(String response) {
        Log.d(TAG, response);
        // Set before finish, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        AppUtils.hideProgressDialog();
        finish();
    }

    /**
     * The next three callbacks are left empty; this screen acts only on onSuccess and onError.
     */
    @Override
    public void onRequest(BankAccount bankAccount) {

    }

    @Override
    public void onFailure(VolleyError volleyError) {

    }

    @Override
    public void onResponse(BankAccount bankAccount) {

    }


    /**
     * initViews wires only the add button to this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addBankButton:
                submitBankDetails();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // claimed stays false when the intent has no extras or no claimed key. This must run
        // before initViews, which reads it.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("claimed"))
            claimed = extras.getBoolean("claimed");

        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True reports the Up press as handled; unmatched items take the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
