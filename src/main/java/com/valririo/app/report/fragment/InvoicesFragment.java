/*
 * Shows the user's bank-transfer invoices as a paged list. Page requests from the list view go
 * through requestLoadMore to invoicesApi, whose results return to this fragment's listener
 * methods. Errors are handed to the list view, and a success saves session flags and turns each
 * invoice into a row. setupData must create invoicesApi before any page is requested.
 */
package com.valririo.app.report.fragment;

import android.os.Bundle;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.networkapi.api.TransactionLoader;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Invoices;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.report.view.InvoiceItem;
import com.valririo.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoicesFragment extends FlexibleListFragment implements ApiResultListener<Model> {
    private TransactionLoader invoicesApi;

    public static InvoicesFragment newInstance() {
        Bundle args = new Bundle();

        InvoicesFragment fragment = new InvoicesFragment();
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
        // Shows the no-bank-invoices message with its drawable as the list's empty state; no
        // loading indicator is shown here.
        if (mRecyclerView != null) {
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_bank_invoices), null, R.drawable.no_transaction, null);
        }
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            // The list view supplies the page number to fetch.
            invoicesApi.loadInvoices(mRecyclerView.getPageNumber());
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onSuccess(int pageNo, Model response, int requestMode) {
        // Save Session Flags
        AppUtils.saveCartAndUserFlags(response.cart, response.unreadNotificationCount, response.activeUser, response.appRatingFeedback);

        // Create Flexible Items
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        // Rows follow the order in which the server lists the invoices. An empty page still
        // reaches the list as an empty item list.
        for (Invoices item : response.invoices) {
            items.add(new InvoiceItem(getActivity(), item));
        }

        // Display/Add Items to View
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(pageNo, items, requestMode);
        }
    }


    @Override
    protected void setupData() {
        invoicesApi = new TransactionLoader().setModelListener(this);
    }

    @Override
    public String getScreenName() {
        return "Bank Transfers";
    }
}
