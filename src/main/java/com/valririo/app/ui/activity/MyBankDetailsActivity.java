/*
 * A screen listing the user's saved bank accounts, with deletion and a way to add a new account.
 * BankAccountPresenter does the network work and calls back through BankDetailsListener.
 * onBankListLoaded parses the JSON into BankAccount objects plus a claimed flag, onFetchError and
 * onDeleteError report failures, and onBankDeleted and onBankAdded change the adapter in place.
 * confirmDelete asks the user before deleteBank hands the account to the presenter. The add screen
 * is started for a result with request code 5 and the claimed flag, and a RESULT_OK return
 * triggers a fresh fetch.
 */
package com.valririo.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.n;
import com.a.a.o;
import com.valririo.app.R;
import com.valririo.app.api.BankAccountPresenter;
import com.valririo.app.api.BankDetailsListener;
import com.valririo.app.domain.BankAccount;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.BankAccountAdapter;
import com.valririo.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankDetailsActivity extends android.support.v7.a.ag implements BankDetailsListener {
    private static final String TAG = MyBankDetailsActivity.class.getSimpleName();
    LinearLayout noInternetLayout, progressLayout;
    private LinearLayout noDataLayout;
    private RecyclerView bankRecyclerView;
    private RelativeLayout containerLayout;
    private TextView errorText, emptyText;
    private UserPreferences prefs;
    private Button retryButton;
    private ImageView noInternetImage;

    BankAccountPresenter bankAccountPresenter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Stays null until the first non-empty list is shown; the delete, add and delete-error
     * callbacks skip adapter work while it is null.
     */
    private BankAccountAdapter bankAccountAdapter;
    /**
     * Copied from the top-level "claimed" value of each list response, reset to false on retry,
     * and passed to the add screen.
     */
    private boolean claimed = false;


    /**
     * Showing all bank account which are added
     * @param bankAccountList the bank accounts to show
     */
    private void showBankAccounts(List<BankAccount> bankAccountList) {
        // An empty list shows the no-banks message instead of an empty list; a non-empty one gets
        // a new adapter that replaces the previous one.
        if (bankAccountList.size() > 0) {
            containerLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            bankRecyclerView.setVisibility(View.VISIBLE);
            bankAccountAdapter = new BankAccountAdapter(this, bankAccountList, false);
            bankRecyclerView.setAdapter(bankAccountAdapter);
        } else {
            showMessage(getString(R.string.no_banks_found));
        }
    }

    /**
     * Reuses the no-internet layout with the nobank image and hides the retry button, so this
     * state offers no retry.
     */
    private void showMessage(String message) {
        bankRecyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorText.setText(message);
        noInternetLayout.setVisibility(View.VISIBLE);
        noInternetImage.setImageResource(R.drawable.nobank);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Showing or hiding the container layout
     * @param b true to show the container, false to show the error layout
     */
    private void setContainerVisible(boolean b) {
        if (b) {
            noInternetLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            // Unlike showMessage, the error path shows the retry button again, which an earlier
            // showMessage may have hidden.
            retryButton.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        coordinatorLayout=(CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        progressLayout=(LinearLayout)findViewById(R.id.progressBarLL);
        emptyText=(TextView)findViewById(R.id.emptyTextView);
        noInternetLayout=(LinearLayout)findViewById(R.id.noInternetConnectionWrapper);
        errorText=(TextView)findViewById(R.id.textView);
        containerLayout=(RelativeLayout)findViewById(R.id.container_layout);
        noInternetImage=(ImageView)findViewById(R.id.noInternetImage);
        noDataLayout = (LinearLayout) findViewById(R.id.noDataWrapper);
        // Hidden here and not touched anywhere else in this class.
        noDataLayout.setVisibility(View.GONE);

        bankRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Kept hidden until showBankAccounts receives at least one account.
        bankRecyclerView.setVisibility(View.GONE);
        bankRecyclerView.setHasFixedSize(true);
        LinearLayoutManager cardsLayoutManager = new LinearLayoutManager(this);
        bankRecyclerView.setLayoutManager(cardsLayoutManager);

        retryButton=(Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                // Retry clears claimed, hides the list and builds a new presenter before fetching
                // again; later deletes go through this new presenter.
                claimed = false;
                bankRecyclerView.setVisibility(View.GONE);
                bankAccountPresenter = new BankAccountPresenter(MyBankDetailsActivity.this, MyBankDetailsActivity.this);
                bankAccountPresenter.fetchBankAccounts();
            }
        });
    }



    /**
     * Handles a failed request for the bank account list.
     * @param error the request error
     */
    @Override
    public void onFetchError(af error) {
        progressLayout.setVisibility(View.GONE);
        n networkResponse = error.a;
        // When error.a and error.a.b are both non-null, the value 422 reacts with an alert.
        // Any other value shows the error layout.
        if (error.a != null && error.a.b != null ) {
            // With 422 only the alert appears, and progress is already hidden, so whatever list
            // was shown stays in place; any other value, for example 500, shows the generic error
            // layout.
            if (networkResponse.a == 422) {
                AppUtils.showAlertDialog(MyBankDetailsActivity.this, getString(R.string.claim_cashback_not_allow_popup_bdy));
            } else {
                setContainerVisible(false);
                errorText.setText(getString(R.string.somthing_went_wrong));
            }
        } else
            if (error != null) {

                Log.e(TAG, error.toString());
                if (error instanceof o) {
                    setContainerVisible(false);
                    errorText.setText(getString(R.string.no_internet_connection));
                } else if (error instanceof ad) {
                    setContainerVisible(false);
                    errorText.setText(AppUtils.getErrorMessage(error, this));
                } else if (error instanceof ae) {
                    setContainerVisible(false);
                    errorText.setText(getString(R.string.time_out_error));
                } else {
                    setContainerVisible(false);
                    errorText.setText(getString(R.string.somthing_went_wrong));
                }
            }
    }

    /**
     * Removes a deleted bank account from the list
     * @param bankAccount the deleted bank account
     */
    @Override
    public void onBankDeleted(BankAccount bankAccount) {
        // The snackbar is shown before the adapter is updated, and it also appears when no adapter
        // exists yet.
        AppUtils.showSnackbar(coordinatorLayout, getString(R.string.bank_deletion_message));
        if(bankAccountAdapter != null) {
            bankAccountAdapter.removeBank(bankAccount);
            // Removing the last remaining account switches the screen to the no-banks message.
            if(bankAccountAdapter.getBankCount()==0) {
                showMessage(getString(R.string.no_banks_found));
            }
        }
    }


    /**
     * Parses the bank accounts added by the user from the server response.
     * @param response the raw JSON response
     */

    @Override
    public void onBankListLoaded(String response) {
        Log.d(TAG, response);
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.has("unread_notification_count")) {
                prefs.setUnreadNotificationCount(responseObject.getInt("unread_notification_count"));
            }
            // A missing key here or in any account throws, which abandons the whole list and shows
            // the error layout.
            JSONArray bankAccountsArray = responseObject.getJSONArray("bank_accounts");
            List<BankAccount> bankAccountList = new ArrayList<>();
            for (int i = 0; i < bankAccountsArray.length(); i++) {
                JSONObject jobject = bankAccountsArray.getJSONObject(i);
                BankAccount bankAccount = new BankAccount();
                bankAccount.bankName = jobject.getString("bank_name");
                bankAccount.accountHolderName = jobject.getString("account_holder_name");
                bankAccount.accountNumber = jobject.getString("account_number");
                bankAccount.ifscCode = jobject.getString("ifsc_code");
                bankAccount.panCardNumber = jobject.getString("pan_card_number");
                bankAccount.status = jobject.getString("status");
                bankAccount.id = jobject.getString("id");
                bankAccount.bankAddress = jobject.getString("bank_address");
                // True only when status equals "active" ignoring case; for example, "ACTIVE" gives
                // true and "pending" gives false.
                bankAccount.active = "active".equalsIgnoreCase(bankAccount.status) ? true : false;
                // Each account carries the same top-level claimed value, read again on every pass
                // of the loop.
                bankAccount.claimed=responseObject.getBoolean("claimed");
                bankAccountList.add(bankAccount);
            }
            // Read after the loop, so even an empty bank_accounts array needs a "claimed" key, or
            // the catch below shows the error layout.
            claimed = responseObject.getBoolean("claimed");
            showBankAccounts(bankAccountList);
        } catch (JSONException je) {
            je.printStackTrace();
            setContainerVisible(false);
            errorText.setText(getString(R.string.somthing_went_wrong));
        }
    }

    /**
     * Error occured while deleting a bank
     * @param error the request error
     */
    @Override
    public void onDeleteError(af error) {
        if(bankAccountAdapter != null) {
            // The adapter is refreshed first, whether or not error is null; a null error then
            // shows no snackbar.
            bankAccountAdapter.refresh();
        }
        if (error != null) {
            Log.e(TAG, "" + error.toString());
            if (error instanceof o) {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof ae) {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.time_out_error));
            } else {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void onBankAdded(BankAccount bankAccount) {
        if(bankAccountAdapter != null) {
            // When no list has been shown yet, the added account is not displayed by this
            // callback.
            bankAccountAdapter.updateBank(bankAccount);
        }
    }

    public void confirmDelete(final BankAccount bankAccount) {
        android.support.v7.a.ae alertDialog = new android.support.v7.a.af(MyBankDetailsActivity.this)
                .a(getString(R.string.remove_bank_title))
                .b(getString(R.string.delete_bank_msg))
                .a(getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            // Yes runs the delete request and then dismisses, while Cancel only
                            // dismisses; the result arrives later through onBankDeleted or
                            // onDeleteError.
                            deleteBank(bankAccount);
                            dialog.dismiss();
                    }
                }).b(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();
                            }
                })
                .c();

        alertDialog.a(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.accent));
        alertDialog.a(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.secondary_text));
    }

    /**
     * Making request to delete a added bank
     * @param bankAccount the bank account to delete
     */
    public void deleteBank(BankAccount bankAccount) {
        // Uses the current presenter, which a retry may have replaced since onCreate.
        bankAccountPresenter.deleteBankAccount(bankAccount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        AppUtils.trackScreen(MyBankDetailsActivity.this, "Bank Details");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        android.support.v7.a.a_2 ab = h();
        if (ab != null) {
            ab.c(true);
        }

        bindViews();
        prefs = new UserPreferences(this);
        bankAccountPresenter = new BankAccountPresenter(this, this);
        // The fetch starts only after prefs exists, because onBankListLoaded writes the unread
        // count to it.
        bankAccountPresenter.fetchBankAccounts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cash_to_bank, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Code 5 matches the startActivityForResult call for the add screen; on success the list
        // is hidden and fetched again rather than patched.
        if(requestCode == 5 && resultCode == RESULT_OK) {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.bank_added_message));
                progressLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                bankRecyclerView.setVisibility(View.GONE);
                bankAccountPresenter.fetchBankAccounts();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_support :
                Intent intent = new Intent(this, AddBankDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Passes claimed as last loaded, which is false before the first load and after a
                // retry.
                bundle.putBoolean("claimed", claimed);
                intent.putExtras(bundle);
                startActivityForResult(intent, 5);
                return true;
            case R.id.action_note :
                Dialog important_note_dialog=new Dialog(this);
                important_note_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                important_note_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                important_note_dialog.setContentView(R.layout.layout_important_notes_dialog);
                TextView important_note1=(TextView)important_note_dialog.findViewById(R.id.note_first);
                TextView important_note2=(TextView)important_note_dialog.findViewById(R.id.note_second);
                important_note1.setText(R.string.bank_imp_note_one);
                important_note2.setText(R.string.bank_imp_note_two);
                important_note_dialog.show();
                // This case breaks instead of returning true, so it also reaches the superclass
                // call below.
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
