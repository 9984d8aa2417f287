/*
 * Fills the bank panel from the JSON in the inherited preferences' user data, or shows the add
 * prompt when that data is empty or "{}". refreshBankDetails does all rendering and runs in four
 * cases: when the view is ready while visible, when the fragment becomes visible while resumed,
 * after a RESULT_OK return for request code 213, and after a deletion succeeds. Removal checks the
 * can_delete_bank_account flag, asks for confirmation, and then waits for the repository to call
 * back.
 */
package com.valririo.app.profile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.common.fragment.SwipeMultiStateFragment;
import com.valririo.app.networkapi.api.BankAccountRepository;
import com.valririo.app.profile.activity.AddBankDetailsActivity;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stored bank account from the user session, or an add prompt when none is stored.
 * Removal goes through BankAccountRepository, and this fragment receives its callbacks.
 */
public class BankDetailsFragment extends SwipeMultiStateFragment implements BankAccountRepository.DeleteListener {
    @BindView(R.id.bankName)
    protected AppCompatTextView bankNameTextView;
    @BindView(R.id.accountNumber)
    protected AppCompatTextView accountNumberTextView;
    @BindView(R.id.accountName)
    protected AppCompatTextView accountNameTextView;
    @BindView(R.id.ifscCode)
    protected AppCompatTextView ifscCodeTextView;
    @BindView(R.id.bankAddress)
    protected AppCompatTextView bankAddressTextView;
    @BindView(R.id.removeBank)
    protected AppCompatImageView removeButton;
    @BindView(R.id.addBankDetails)
    protected View addBankDetails;
    @BindView(R.id.bankExpandLayout)
    protected View bankExpandLayout;
    @BindView(R.id.bankStatus)
    protected AppCompatTextView bankStatusTextView;

    /**
     * Built in onViewReady with this fragment registered as its delete listener; its only caller
     * here is the confirmation dialog's positive button.
     */
    private BankAccountRepository presenter;

    /**
     * Parses the whole stored user data again on every call and reads the can_delete_bank_account
     * flag. A JSONException from malformed data is logged and gives false.
     */
    private boolean canDeleteBank() {
        JSONObject userJson = null;

        try {
            userJson = new JSONObject(preferences.getUserData());

            return JsonUtil.getBoolean(userJson, "can_delete_bank_account");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    public static BankDetailsFragment newInstance() {
        Bundle args = new Bundle();
        BankDetailsFragment fragment = new BankDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns early when detached, because getString and ContextCompat.getColor below need a host
     * activity. Data counts as present when it passes StringUtils.hasValue and is not "{}"
     * ignoring case. For example, "{}" shows the add prompt, while {"bank_name":"X"} shows the
     * details panel with X as the bank name.
     */
    private void refreshBankDetails() {
        if (getActivity() == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        try {
            if (StringUtils.hasValue(preferences.getUserData()) && !preferences.getUserData().equalsIgnoreCase("{}")) {
                JSONObject bankObj = new JSONObject(preferences.getUserData());

                bankExpandLayout.setVisibility(View.VISIBLE);
                addBankDetails.setVisibility(View.GONE);

                bankNameTextView.setText(JsonUtil.getString(bankObj, "bank_name"));
                accountNameTextView.setText(JsonUtil.getString(bankObj, "account_holder_name"));
                accountNumberTextView.setText(JsonUtil.getString(bankObj, "account_number"));
                ifscCodeTextView.setText(JsonUtil.getString(bankObj, "ifsc_code"));
                bankAddressTextView.setText(JsonUtil.getString(bankObj, "bank_address"));
                // The remove button follows canDeleteBank, which re-reads the same stored JSON
                // that the fields above come from.
                removeButton.setVisibility(canDeleteBank() ? View.VISIBLE : View.GONE);

                String bankStatus = JsonUtil.getString(bankObj, "bank_status");

                // An empty bank_status hides the label. The text turns green only when it equals
                // the verified string ignoring case, so the upper-case form of that string is
                // still green; any other status uses the secondary text colour.
                bankStatusTextView.setVisibility(StringUtils.isEmpty(bankStatus) ? View.GONE : View.VISIBLE);
                bankStatusTextView.setText(bankStatus);
                if (bankStatus.equalsIgnoreCase(getString(R.string.verified_text))) {
                    bankStatusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                } else {
                    bankStatusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text));
                }

            } else {
                bankExpandLayout.setVisibility(View.GONE);
                addBankDetails.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure path: closes the progress dialog opened on confirmation and shows the repository's
     * message, leaving stored data and views unchanged.
     */
    @Override
    public void onDeleteError(String message) {
        hideProgressDialog();
        showMessage(message);
    }

    /**
     * Success path: clears the stored user data before refreshing, so the refresh reads the
     * cleared value rather than the old account.
     */
    @Override
    public void onBankAccountDeleted() {
        hideProgressDialog();

        preferences.setUserData(null);

        refreshBankDetails();
    }

    /**
     * Recreates the repository each time the view is ready. It renders only if the fragment is
     * currently user-visible; otherwise setUserVisibleHint does the first render.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        presenter = new BankAccountRepository().setDeleteListener(this);

        if (getUserVisibleHint()) {
            refreshBankDetails();
        }
    }

    /**
     * Opens the add-bank screen only when the email is verified; for an unverified email the click
     * does nothing.
     */
    @OnClick
    protected void onAddBankClick() {
        if (getActivity() == null) {
            return;
        }

        if (preferences.isEmailVerified()) {
            AddBankDetailsActivity.startFromFragment(BankDetailsFragment.this);
        }


    }

    /**
     * Checks the delete flag again at click time instead of trusting the button's visibility. When
     * the flag is false, or anything in the check throws, the same sorry dialog with the
     * can-not-delete text is shown, using -1 as the request mode.
     */
    @OnClick
    protected void onRemoveBankClick() {
        try {
            if (canDeleteBank()) {
                showRemoveConfirmation();
            } else {
                new DialogHelper(getActivity(), null).showOkCancel(getString(R.string.ohh_sorry_string), getString(R.string.can_not_delete_bank), -1);
            }
        } catch (Exception e) {
            new DialogHelper(getActivity(), null).showOkCancel(getString(R.string.ohh_sorry_string), getString(R.string.can_not_delete_bank), -1);
        }
    }

    /**
     * Returns when detached, because both the dialog and getString need an attached fragment with
     * an activity.
     */
    public void showRemoveConfirmation() {
        if (getActivity() == null) {
            return;
        }

        if (!isAdded()){
            return;
        }

        new DialogHelper(getActivity(), new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestMode, Object... arg) {
                showProgressDialog(false);

                // Confirming removal calls deleteBankAccount on BankAccountRepository; onBankAccountDeleted and onDeleteError both
                // hide the progress dialog shown just above.
                presenter.deleteBankAccount();
            }

            @Override
            public void onNegativeClick(int requestMode) {

            }

        }).showFormattedMessage(getString(R.string.remove_bank_title), getString(R.string.delete_bank_msg),
                getString(R.string.yes_text), getString(R.string.cancel), -1);
    }

    /**
     * Calls made while the fragment is not resumed only record the hint; rendering then falls to
     * onViewReady's visibility check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && isVisibleToUser) {
            refreshBankDetails();
        }
    }

    @Override
    public String getScreenName() {
        return "Profile Bank details";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bank_details;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * Only request code 213 with RESULT_OK refreshes the display; cancelled results and other
     * codes leave it as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 213 && resultCode == Activity.RESULT_OK) {
            refreshBankDetails();
        }
    }
}
