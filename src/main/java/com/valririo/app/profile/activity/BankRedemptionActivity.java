/*
 * Shows the user's saved bank account on a redemption screen and lets them delete it or claim the
 * redemption amount. loadData asks BankAccountRepository for the account, and onSuccess(int,
 * Model, int) either fills the fields and caches the account JSON in user prefs, or falls back to
 * onProgress, which shows a no-data state with an add-bank button. Deleting first asks for
 * confirmation, and onBankAccountDeleted then reloads the screen. The proceed button sends device
 * details to UserRepository.claimCashback, and a success there opens a dialog whose close button
 * finishes with RESULT_OK. Both repositories are created in onContentReady, so loadData can only
 * run after it.
 */
package com.valririo.app.profile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.databinding.BankRedemptionBinding;
import com.valririo.app.networkapi.api.BankAccountRepository;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.BankAccount;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.utils.JsonUtils;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.util.PlayRatingUtil;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankRedemptionActivity extends DDContentActivityNew implements ApiResultListener<Model>, BankAccountRepository.DeleteListener, UserRepository.UpdateListener, MultiStateView.MultiStateListener {
    /**
     * Assigned only in getContentBinding; onCreate reads it after super.onCreate to attach the
     * click listeners.
     */
    private BankRedemptionBinding binding;
    private BankAccountRepository bankApi;
    private UserRepository userRepository;

    /**
     * Starting through an ActivityResultLauncher lets the caller receive the RESULT_OK set when
     * the claim dialog is closed.
     */
    public static void launch(AppCompatActivity activity, ActivityResultLauncher<Intent> launchIntent) {
        launchIntent.launch(new Intent(activity, BankRedemptionActivity.class));
    }

    @Override
    protected String getScreenName() {
        return "Bank Details";
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    /**
     * When offline this shows the empty state and makes no request. Otherwise the loading state
     * stays until one of the fetch callbacks replaces it.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            bankApi.fetchBankAccount();
        } else {
            showEmpty();
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.redeem;
    }

    /**
     * Used here as the "no bank account" state, reached from onSuccess when the response has no
     * bankAccounts. The button leads to onNoDataButtonClicked; multiStateView is checked because
     * it may be absent.
     */
    @Override
    public void onProgress(int returnCode, int requestCode) {
        showNoData(getString(R.string.no_banks_found), R.drawable.ic_bank);
        if (multiStateView != null)
            multiStateView.setNoDataButton(getString(R.string.add_bank_details), this);
    }

    @Override
    public void onNoDataButtonClicked() {
        AddBankDetailsActivity.start(this);
    }

    /**
     * Closes the progress dialog opened in onDeviceInfoClicked, records the click event, and shows
     * the server's success text in a dialog that ends the screen.
     */
    @Override
    public void onSuccess(Model model) {
        dismissProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("click", "Redeem Page Bank Transfer");
        WebEngageTracker.trackEvent("Click", map);
        showMessageDialog(getString(R.string.great_text), model.success);
    }

    /**
     * A failed account fetch replaces the loading state with an error state showing the server
     * message.
     */
    @Override
    public void onError(int returnCode, String returnMessage, ApiError exception, int requestCode) {
        showError(returnMessage);
    }

    @Override
    public void onError(String message) {
        dismissProgressDialog();
        showSnackbar(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after super.onCreate because binding is null until getContentBinding has been
        // called.
        super.onCreate(savedInstanceState);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.deleteBank.setOnClickListener(this::onDeleteBankClicked);
        binding.proceedButton.setOnClickListener(this::onDeviceInfoClicked);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // Both listeners point back at this activity, so every fetch, delete and claim result
        // returns to the callbacks below.
        userRepository = new UserRepository().setUpdateListener(this);
        bankApi = new BankAccountRepository().setDeleteListener(this).setModelListener(this);
    }


    void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Offline taps only dismiss the snackbar and return. Otherwise the server-provided flag
     * decides between the confirmation dialog and a "cannot delete" message.
     */
    void onDeleteBankClicked(View view) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        if (canDeleteBankAccount()) {
            confirmDeleteBank();
        } else {
            new DialogHelper(this, null).showOkCancel(getString(R.string.ohh_sorry_string),
                    getString(R.string.can_not_delete_bank), -1);
        }
    }

    /**
     * Parses whatever string setUserData last stored, which onSuccess overwrites with the bank
     * account JSON. A parse failure or an absent flag yields false.
     */
    private boolean canDeleteBankAccount() {
        try {
            JSONObject jsonObject = new JSONObject(ValririoApplication.getInstance().getUserPrefs().getUserData());
            return JsonUtil.getBoolean(jsonObject, "can_delete_bank_account");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    void onDeviceInfoClicked(View view) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        // Device identifiers sent with the claim request; the server answer arrives in
        // onSuccess(Model) or onError(String).
        Map<String, String> map = new HashMap<>();
        map.put("device_type", "android");
        map.put("device_number", DeviceUtils.getDeviceId(this));
        map.put("device_name", DeviceUtils.getDeviceModel());
        map.put("device_version", DeviceUtils.getSdkVersion());
        map.put("app_version", DeviceUtils.getVersionName(this));
        showProgressDialog(false);
        userRepository.claimCashback(map);
    }

    @Override
    public void onSuccess(int returnCode, Model model, int requestCode) {
        // The shared cart and user flags are saved on every fetch response, even when no bank
        // account follows.
        AppUtils.saveCartAndUserFlags(model.cart, model.unreadNotificationCount, model.activeUser, model.appRatingFeedback);
        if (model.bankAccounts != null) {
            showContent();
            try {
                // If the account cannot be turned into JSON, the stored data is cleared to null
                // instead of keeping the old value.
                ValririoApplication.getInstance().getUserPrefs().setUserData(new JSONObject(JsonUtils.toJson(model.bankAccounts)));
            } catch (JSONException e) {
                e.printStackTrace();
                ValririoApplication.getInstance().getUserPrefs().setUserData(null);
            }
            BankAccount data = model.bankAccounts;
            binding.bankNameEditText.setText(data.bankName);
            binding.accountNameEditText.setText(data.accountHolderName);
            binding.accountNumberEditText.setText(data.accountNumber);
            binding.ifscCodeEditText.setText(data.ifscCode);
            binding.bankAddressEditText.setText(data.bankAddress);
            try {
                // Example: a bankAmount of 150.0 plus a validBonusAmount of 50.0 gives 200.0,
                // which is inserted into the text as "200.0". Any exception here, such as a
                // missing redemptionWallet, leaves the description as it was without affecting the
                // fields above.
                double amount = model.redemptionWallet.bankAmount + model.redemptionWallet.validBonusAmount;
                binding.bankAmountDescriptionText.setText(StringUtils.fromHtmlCompat(getString(R.string.bank_amount_elaboration_text, amount + "")));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onProgress(returnCode, requestCode);
        }
    }

    /**
     * Confirming shows a progress dialog and calls deleteBankAccount; cancelling does nothing. The
     * request code -2 is passed to the listener callbacks.
     */
    public void confirmDeleteBank() {
        new DialogHelper(this, new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestCode, Object... args) {
                showProgressDialog(false);
                // A successful call ends in onBankAccountDeleted, which reloads the screen.
                bankApi.deleteBankAccount();
            }

            @Override
            public void onNegativeClick(int requestCode) {
            }
        }).showOkCancel(getString(R.string.remove_bank_title), getString(R.string.delete_bank_msg), -2);
    }

    @Override
    public void onDeleteError(String message) {
        dismissProgressDialog();
        showSnackbar(message);
    }

    /**
     * Reloads from the server, so the screen shows either the remaining account or the no-data
     * state.
     */
    @Override
    public void onBankAccountDeleted() {
        dismissProgressDialog();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 213 triggers a reload; other results leave the
        // screen as it is.
        if (requestCode == 213 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public ViewBinding getContentBinding() {
        this.binding = BankRedemptionBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Checks isFinishing before building the dialog and again before showing it. Because the
     * dialog cannot be cancelled, the close button is the only way out: it sets RESULT_OK,
     * finishes, and asks for a Play review. A null or empty message is shown as an empty string.
     */
    public void showMessageDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_claim_cashback_not_allowed_popup);
        TextView titleText = dialog.findViewById(R.id.titleText);
        titleText.setText(title);
        TextView messageText = dialog.findViewById(R.id.messageText);
        messageText.setText(!StringUtils.hasValue(message) ? "" : message);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
        }
        dialog.setCancelable(false);
        dialog.findViewById(R.id.linearLayout).setBackgroundColor(Color.WHITE);
        dialog.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            setResult(RESULT_OK);
            finish();
            PlayRatingUtil.requestReview(this);
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
