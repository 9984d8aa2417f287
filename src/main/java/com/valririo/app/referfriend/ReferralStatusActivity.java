/*
 * Lists the user's referred friends page by page and lets the user send a reminder to one of them.
 * Two request modes share the single ReferralApi callback. Mode 230 loads a page of referral
 * transactions into the FlexibleRecyclerView, and mode 231 sends a reminder and reports back
 * through a progress dialog and a snackbar. Paging is driven by the recycler view calling
 * requestLoadMore. referralApi is created in onViewsInitialized and must exist before the first
 * page or reminder is requested.
 */
package com.valririo.app.referfriend;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.networkapi.api.ReferralApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.ReferralTransaction;
import com.valririo.app.referfriend.view.ReferredFriendItem;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReferralStatusActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener {

    private ReferralApi referralApi;

    /**
     * When offline, no request is sent and the only effect is dismissing any current snackbar.
     */
    private void sendReminder(String refereeId) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else {
            // The dialog stays up until onSuccess or onError for mode 231 dismisses it.
            showProgressDialog(false);
            referralApi.sendReminder(refereeId, 231);
        }
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, ReferralStatusActivity.class));
    }

    @Override
    public void onError(int page, String message, ApiError error, int requestMode) {
        // Reminder failures close the dialog and show the message, page failures are handed to the
        // recycler view, and any other mode is ignored.
        switch (requestMode) {
            case 231:
                dismissProgressDialog();
                showSnackbar(message);
                break;
            case 230:
                if (mRecyclerView != null) {
                    mRecyclerView.onError(page, message, error, requestMode);
                }
                break;
        }
    }

    @Override
    public void onProgress(int page, int requestMode) {
        // This displays the empty list: onSuccess calls it when the first page has no
        // transactions, and any progress callback for mode 230 shows the same no-transaction
        // message.
        if (requestMode == 230) {
            if (mRecyclerView != null) {
                mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_transaction_availble_text), null,
                        R.drawable.no_transaction, null);
            }
        }

    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        // The clicked position is resolved to the adapter's item; only ReferredFriendItem rows
        // react, and only to a click on their reminder text.
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem iFlexible = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) mRecyclerView.getAdapter()
                .getItem(position);
        if (iFlexible instanceof ReferredFriendItem) {
            switch (view.getId()) {
                case R.id.textViewReminder:
                    ReferredFriendItem referredFriendItem = (ReferredFriendItem) iFlexible;
                    sendReminder(referredFriendItem.getReferralTransaction().refereeId);
                    break;
            }
        }
        // Returns false in every case, so the click never toggles the row's activation in
        // FlexibleAdapter.
        return false;
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            // The page number is taken from the recycler view, so the paging state lives there and
            // not in this activity.
            referralApi.fetchReferralTransactions(mRecyclerView.getPageNumber(), 230);
        }

    }

    @Override
    protected void setupRecyclerView() {
        if (mRecyclerView != null) {
            // Load-more is switched on before the superclass sets the view up.
            mRecyclerView.setLoadMoreEnabled(true);
        }
        super.setupRecyclerView();
    }

    @Override
    protected String getScreenName() {
        return "Referred Friend Status";
    }

    @Override
    protected int getTitleRes() {
        return R.string.referred_friend_status;
    }

    @Override
    protected void onViewsInitialized() {
        super.onViewsInitialized();
        referralApi = new ReferralApi().setCallback(this);
    }


    @Override
    public void onSuccess(int pageNumber, Model data, int requestMode) {
        switch (requestMode) {
            case 231:
                dismissProgressDialog();
                // The success text from the response is shown as it is.
                showSnackbar(data.success);
                break;
            case 230:
                // Only an empty first page shows the empty state; an empty later page still
                // reaches the recycler view, with no items.
                if (pageNumber == 1 && ListUtils.isEmpty(data.referralTransactions)) {
                    onProgress(pageNumber, requestMode);
                    return;
                }
                List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> iFlexibles = new ArrayList<>();
                for (ReferralTransaction referralTransaction : data.referralTransactions) {
                    // Each transaction becomes one row, and the row keeps its transaction so
                    // onItemClick can read its refereeId.
                    iFlexibles.add(new ReferredFriendItem(this, referralTransaction));
                }
                if (mRecyclerView != null) {
                    mRecyclerView.onSuccess(pageNumber, iFlexibles, requestMode);
                }
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so returning true shows an empty menu.
        return true;
    }

}
