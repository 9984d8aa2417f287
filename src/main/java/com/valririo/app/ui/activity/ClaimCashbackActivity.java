/*
 * Shows the claim-cashback screen. onCreate asks ApiRequester for the cashback information.
 * onCashbackLoaded fills the payment schedule list, stores the bank accounts in BankAccountManager
 * and then reveals the content, while onCashbackError swaps in the error layout. The content
 * container is hidden in bindViews and is shown again only after a complete successful parse. A
 * RESULT_OK for request code 2 is passed back to this activity's caller before the activity
 * finishes.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.domain.BankAccount;
import com.valririo.app.domain.BankAccountManager;
import com.valririo.app.presenter.ApiRequester;
import com.valririo.app.presenter.CashbackView;
import com.valririo.app.ui.adapter.PaymentScheduleAdapter;
import com.valririo.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimCashbackActivity extends android.support.v7.a.ag implements CashbackView {
    private Button cashToBankButton;
    private Button giftRedemptionButton;
    private static final String TAG = ClaimCashbackActivity.class.getSimpleName();
    JSONArray paymentCategories;
    private JSONArray paymentSchedule;
    private JSONArray bankAccounts;
    /**
     * Null until onCashbackLoaded parses "cashback_amount". ebayAmount and flipkartVoucherAmount
     * stay null, or keep an earlier value, when their optional keys are missing from a response.
     */
    Double cashbackAmount;
    Double ebayAmount;
    Double flipkartVoucherAmount;
    private JSONArray paymentModes;
    private JSONObject claimCashbackJson;
    ApiRequester paymentPresenter;
    private LinearLayout progressLayout;
    private RelativeLayout containerLayout;
    private LinearLayout noInternetLayout;
    private TextView errorText;
    private Button retryButton;

    private void bindViews() {
        noInternetLayout   = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        errorText = (TextView) findViewById(R.id.textView);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        // Hidden from the start so that no content shows until onCashbackLoaded succeeds.
        containerLayout.setVisibility(View.GONE);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new CashbackRetryClickListener(this));
    }

    private void setupToolbar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        a(toolBar);

        android.support.v7.a.a_2 actionBar = h();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.b(true);
        }
    }

    /**
     * Only cashbackAmount and ebayAmount are checked here; flipkartVoucherAmount is ignored and
     * giftRedemptionButton is never hidden. For example, a cashback of 0 with no ebay_amount hides
     * the bank button, while a cashback of 0 with an ebay_amount of 50 keeps it.
     */
    private void hideEmptyCashback() {
        // "ebay_amount" is optional in the response; a missing value counts as zero
        if ((ebayAmount == null || ebayAmount == 0) && cashbackAmount == 0) {
            cashToBankButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCashbackError(com.a.a.af error) {
        progressLayout.setVisibility(View.GONE);
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof com.a.a.o ) {
                setNoInternetVisible(false);
                errorText.setText(getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ad) {
                setNoInternetVisible(false);
                String message = AppUtils.getErrorMessage(error, this);
                errorText.setText(message);
            } else if (error instanceof com.a.a.ae) {
                setNoInternetVisible(false);
                errorText.setText(getString(R.string.time_out_error));
            } else {
                setNoInternetVisible(false);
                errorText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    /**
     * Each call gives the schedule list a new PaymentScheduleAdapter over the given array, laid
     * out vertically.
     */
    public void setupPaymentSchedule(JSONArray paymentSchedules) {
        RecyclerView pScheduleRecyclerView = (RecyclerView) findViewById(R.id.paymentScheduleRecyclerView);
        pScheduleRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pScheduleRecyclerView.setLayoutManager(llm);
        PaymentScheduleAdapter psAdapter = new PaymentScheduleAdapter(this, paymentSchedules);
        pScheduleRecyclerView.setAdapter(psAdapter);
    }

    @Override
    public void onCashbackLoaded(JSONObject response) {
        progressLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        try {
            // "cashback_amount" arrives as a string and is parsed, so "125.50" becomes 125.5.
            cashbackAmount = Double.parseDouble(response.getString("cashback_amount"));
            if (response.has("ebay_amount")) {
                ebayAmount = response.getDouble("ebay_amount");
            }
            if (response.has("flipkart_voucher_amount")) {
                flipkartVoucherAmount = response.getDouble("flipkart_voucher_amount");
            }
            // A missing required key among these throws a JSONException; the catch then shows the
            // error layout with the generic message, and containerLayout stays hidden.
            claimCashbackJson = response.getJSONObject("claim_cashback");
            paymentSchedule = response.getJSONArray("payment_schedule");
            bankAccounts = response.getJSONArray("bank_accounts");
            paymentCategories = response.getJSONArray("payment_categories");
            paymentModes = response.getJSONArray("payment_modes");
            setupPaymentSchedule(paymentSchedule);

            List<BankAccount> bankAccountList = new ArrayList<>();
            for (int i=0; i < bankAccounts.length(); i++) {
                JSONObject bankAccountJsonObject = bankAccounts.getJSONObject(i);
                BankAccount bankAccount = new BankAccount();
                bankAccount.bankName = bankAccountJsonObject.getString("bank_name");
                bankAccount.accountHolderName = bankAccountJsonObject.getString("account_holder_name");
                bankAccount.accountNumber = bankAccountJsonObject.getString("account_number");
                bankAccount.ifscCode = bankAccountJsonObject.getString("ifsc_code");
                bankAccount.panCardNumber = bankAccountJsonObject.getString("pan_card_number");
                bankAccount.status = bankAccountJsonObject.getString("status");
                bankAccount.id = bankAccountJsonObject.getString("id");
                bankAccount.bankAddress = bankAccountJsonObject.getString("bank_address");
                // Every field is kept as a string. active is true only when status equals "active"
                // ignoring case, so "ACTIVE" counts and "pending" does not.
                bankAccount.active = "active".equalsIgnoreCase(bankAccount.status) ? true : false;
                bankAccountList.add(bankAccount);
            }
            // The new list replaces whatever BankAccountManager held before.
            BankAccountManager.getInstance().setBankAccounts(bankAccountList);

            hideEmptyCashback();
            containerLayout.setVisibility(View.VISIBLE);
        } catch (JSONException je) {
            je.printStackTrace();
            setNoInternetVisible(false);
            errorText.setText(getString(R.string.somthing_went_wrong));
        }
    }

    /**
     * Passing true shows the content and hides the error layout, and passing false does the
     * reverse; both hide the progress view.
     */
    public void setNoInternetVisible(boolean b) {
        if (b) {
            noInternetLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int PAYMENT_TRANSFER = 2;
        if (requestCode == PAYMENT_TRANSFER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_cashback);
        AppUtils.trackScreen(this, "Claim Cashback - Payment Info");
        setupToolbar();
        bindViews();

        // The request goes out after bindViews, so the error and progress views it updates are
        // already bound when the presenter reports back.
        paymentPresenter = new ApiRequester(this, this);
        paymentPresenter.fetchCashbackInfo();

        cashToBankButton = (Button) findViewById(R.id.cashToBankBtn);
        giftRedemptionButton = (Button) findViewById(R.id.giftRedemptionBtn);
        cashToBankButton.setOnClickListener(new CashToBankClickListener(this));
        giftRedemptionButton.setOnClickListener(new GiftRedemptionClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
