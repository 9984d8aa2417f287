/*
 * Shows the cashback expiry schedule as a paged list. The list view asks for each page through
 * requestLoadMore, and expiryApi fetches the wallet transactions for that page. onSuccess turns
 * each transaction into a row and hands the rows to the list with the page number. Errors go
 * straight to the list view.
 */
package com.valririo.app.report.fragment;

import android.os.Bundle;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.networkapi.api.TransactionLoader;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.WalletTransactions;
import com.valririo.app.report.view.CashbackExpiryItem;

import java.util.ArrayList;
import java.util.List;

public class ExpiryScheduleFragment extends FlexibleListFragment implements ApiResultListener<Model> {
    /**
     * Created in setupData; requestLoadMore uses it without a null check.
     */
    private TransactionLoader expiryApi;

    public static ExpiryScheduleFragment newInstance() {
        Bundle args = new Bundle();

        ExpiryScheduleFragment fragment = new ExpiryScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(int pageNo, String apiTag, ApiError error, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNo, apiTag, error, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNo, int requestMode) {
        // Fills the list with the no-expiry-schedule message and drawable as its empty state
        // rather than a loading indicator.
        if (mRecyclerView != null) {
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_cashback_expiry_schedule), null, R.drawable.no_transaction, null);
        }
    }


    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            expiryApi.loadWalletTransactions(mRecyclerView.getPageNumber());
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            // Turns on paging for this list; page requests then arrive through requestLoadMore.
            mRecyclerView.setLoadMoreEnabled(true);
        }
    }


    @Override
    public void onSuccess(int pageNo, Model response, int requestMode) {
        // Create Flexible Items
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        // An empty page produces no rows, and the empty item list is still passed on to the list.
        for (WalletTransactions transaction : response.walletTransactions) {
            items.add(new CashbackExpiryItem(getActivity(), transaction));
        }

        // Display/Add Items to View
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(pageNo, items, requestMode);
        }
    }

    @Override
    protected void setupData() {
        expiryApi = new TransactionLoader().setModelListener(this);
    }

    @Override
    public String getScreenName() {
        return "Expiry Schedule";
    }
}
