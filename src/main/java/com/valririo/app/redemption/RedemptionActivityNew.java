/*
 * Loads the user's redeemable wallet and lists the ways to withdraw it. loadData requests the
 * redemptions, and onSuccess fills the header totals and builds the option list: the
 * account-transfer item first, then gift-card stores grouped under one item, then the prepaid-card
 * item. Clicks on the account item open either the bank transfer screen or a UPI bottom sheet. The
 * loaded model is kept for the UPI choice. A completed bank transfer or a reported UPI transfer
 * triggers loadData again, so the balances refresh.
 */
package com.valririo.app.redemption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.databinding.RedemptionBinding;
import com.valririo.app.networkapi.api.TransactionApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.RedemptionWallet;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.networkapi.model.UpiDetails;
import com.valririo.app.profile.activity.BankRedemptionActivity;
import com.valririo.app.redemption.fragments.AddUpiBottomSheet;
import com.valririo.app.redemption.fragments.RedeemUpiBottomSheet;
import com.valririo.app.redemption.items.GiftCardOptionItem;
import com.valririo.app.redemption.items.RedeemOptionsItem;
import com.valririo.app.redemption.items.RedeemToAccountItem;
import com.valririo.app.redemption.items.RupayCardItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Redemption hub opened by CashbackRedemptionPresenter: the redeemable balance in the header and
 * the ways to withdraw it (UPI or bank transfer, store gift cards, the prepaid card). Request 252
 * loads the wallet through TransactionApi.fetchRedemptions.
 */
public class RedemptionActivityNew extends DDContentActivityNew implements ApiResultListener<Model>,
        RedeemUpiBottomSheet.TransferListener, FlexibleAdapter.OnItemClickListener {

    private RedemptionBinding binding;
    private TransactionApi redemptionApi;
    private ItemAdapter adapter;
    private Model redemptions;
    /**
     * The launcher is created in onCreate and used from onItemClick; an OK result from the bank
     * screen reloads the wallet.
     */
    private ActivityResultLauncher<Intent> bankLauncher;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RedemptionActivityNew.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A bank transfer that finishes with RESULT_OK has moved the balance, so the hub reloads.
        bankLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) loadData();
        });
        // The launcher is registered before super.onCreate, so it already exists before any
        // base-class setup runs; ActivityResult registration has to happen before the activity is
        // started.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewBinding getContentBinding() {
        // binding is assigned here and dereferenced in onContentReady and onSuccess, so this has
        // to run before either of them.
        binding = RedemptionBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // This activity is the callback, so the fetchRedemptions reply comes back to onSuccess or
        // onError.
        redemptionApi = new TransactionApi().setCallback(this);
        adapter = new ItemAdapter();
        adapter.addListener(this);
        binding.redemptionList.setLayoutManager(new LinearLayoutManager(this));
        binding.redemptionList.setAdapter(adapter);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When offline, no request is made and the empty state is shown instead of an error.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            redemptionApi.fetchRedemptions(0, 252);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onSuccess(int page, Model model, int requestCode) {
        // The model is kept so that openUpiRedemption can later read its saved UPI ids.
        redemptions = model;
        // A missing wallet is replaced by a freshly constructed one, so the amount reads below
        // never dereference null.
        RedemptionWallet wallet = model.redemptionWallet != null ? model.redemptionWallet : new RedemptionWallet();
        // The headline figure is cash plus bonus; for example, a bankAmount of 150.0 and a
        // validBonusAmount of 50.0 show 200.0 here and on the account item, with 150.0 and 50.0 in
        // the two smaller fields.
        double redeemable = wallet.bankAmount + wallet.validBonusAmount;
        binding.headerLayout.txtZingCash.setText(AppUtils.formatRupees(this, redeemable));
        binding.headerLayout.txtHeaderCB.setText(AppUtils.formatRupees(this, wallet.bankAmount));
        binding.headerLayout.txtHeaderRewards.setText(AppUtils.formatRupees(this, wallet.validBonusAmount));

        List<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(new RedeemToAccountItem(this, AppUtils.formatRupees(this, redeemable)));
        // Gift cards appear only when the list is non-empty, wrapped in a single
        // RedeemOptionsItem; each store item gets this activity as its listener.
        if (ListUtils.isNotEmpty(model.giftCards)) {
            List<GiftCardOptionItem> giftCards = new ArrayList<>();
            for (Store store : model.giftCards) {
                giftCards.add(new GiftCardOptionItem(this, store, this));
            }
            items.add(new RedeemOptionsItem(this, getString(R.string.redeem_as_gift_card), giftCards));
        }
        // The prepaid-card row is added only when the model has a prepaid card user.
        if (model.getPrepaidCardUser() != null) {
            items.add(new RupayCardItem(this, wallet, model.getPrepaidCardUser()));
        }
        // The raw cast is needed because the list is typed to AbstractFlexibleItem while the
        // adapter expects its own item type; the whole data set is replaced on each load.
        adapter.updateDataSet((List) items);
        showContent();
    }

    @Override
    public void onError(int page, String message, ApiError error, int requestCode) {
        // The error state replaces the list, so any options from an earlier load are no longer
        // shown.
        showError(message);
    }

    @Override
    public void onProgress(int page, int requestCode) {
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // Only the account item reacts to clicks: its NEFT button opens the bank screen, and any
        // other view of that item opens the UPI flow.
        if (adapter.getItem(position) instanceof RedeemToAccountItem) {
            if (view.getId() == R.id.neftTransferButton) {
                BankRedemptionActivity.launch(this, bankLauncher);
            } else {
                openUpiRedemption();
            }
        }
        // Returning false tells FlexibleAdapter not to treat the click as activating the item.
        return false;
    }

    /** Saved UPI ids go to the pick-and-transfer sheet; with none, the add-and-verify sheet opens. */
    private void openUpiRedemption() {
        List<UpiDetails> upiDetails = redemptions != null ? redemptions.upiDetails : null;
        if (ListUtils.isNotEmpty(upiDetails)) {
            // A new ArrayList copy is passed, so the sheet gets its own list rather than the
            // model's field.
            RedeemUpiBottomSheet.Companion.create(null, new ArrayList<>(upiDetails), false, this)
                    .show(getSupportFragmentManager(), "RedeemUPIBottomSheet");
        } else {
            AddUpiBottomSheet.Companion.create(this).show(getSupportFragmentManager(), "AddUPIBottomSheet");
        }
    }

    @Override
    public void onTransferSuccess(String success) {
        showSnackbar(success);
        // The result is marked OK for any caller that started this screen for a result, and the
        // wallet is then reloaded after the transfer.
        setResult(RESULT_OK);
        loadData();
    }

    @Override
    protected String getScreenName() {
        return "Redeem Cashback";
    }

    @Override
    protected int getTitleResId() {
        return R.string.redeem;
    }
}
