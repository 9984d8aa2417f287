/*
 * Lists the user's transactions, filtered by a status chosen in a spinner, and passes each
 * response's summary to the report screen header. The spinner starts with a single "All" option,
 * and the first response that carries statuses appends them. A status passed in the arguments is
 * selected once those options exist. Choosing an option stores its text in selectedStatus and
 * refreshes the list, and requestLoadMore fetches pages only while a status is set.
 */
package com.valririo.app.report.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.networkapi.api.TransactionLoader;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Transactions;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.report.view.TransactionItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionsFragment extends FlexibleListFragment implements ApiResultListener<Model>, AdapterView.OnItemSelectedListener {
    private TransactionLoader transactionsApi;

    @BindView(R.id.transactionTypeSpinner)
    protected AppCompatSpinner mSpinner;

    /**
     * The text of the chosen spinner option, which is sent as the filter. It stays unset until the
     * spinner reports a selection, and until then no page is requested.
     */
    private String selectedStatus;
    /**
     * A status asked for by the caller. It is applied once, on the first successful response, and
     * then cleared.
     */
    private String pendingStatus;
    /**
     * Lives with the fragment rather than the view, so index 0 is always "All" and server statuses
     * follow it.
     */
    private List<String> statusOptions = new ArrayList<>();

    private void setupStatusSpinner() {
        if (getActivity() == null) {
            return;
        }

        if (mSpinner == null) {
            return;
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_spinner, statusOptions);
        mSpinner.setAdapter(spinnerArrayAdapter);
        // When the view is rebuilt, this restores the spinner to the status that was already
        // chosen.
        mSpinner.setSelection(statusOptions.indexOf(selectedStatus));
        mSpinner.setOnItemSelectedListener(this);
    }

    public static TransactionsFragment newInstance(Bundle args) {
        TransactionsFragment fragment = new TransactionsFragment();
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
        if (mRecyclerView != null) {
            // This shows the empty-state message, not a loading indicator. onSuccess calls it
            // when the first page has no transactions.
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_transaction_availble_text), null, R.drawable.no_transaction, null);
        }
    }

    @Override
    protected void logArguments(Bundle args) {
        super.logArguments(args);
        // The adapter passes the activity's intent extras as arguments, so a status extra on that
        // intent ends up here; it defaults to an empty string.
        pendingStatus = args.getString("status", "");
    }

    @Override
    public void requestLoadMore() {
        // Example: before the spinner reports "All", selectedStatus is null and nothing is loaded;
        // after that, each page is loaded for "All".
        if (StringUtils.hasValue(selectedStatus) && mRecyclerView != null) {
            transactionsApi.loadTransactions(selectedStatus, mRecyclerView.getPageNumber());
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnabled(true);
        }
        // Setup status data & spinner
        if (statusOptions.isEmpty()) {
            // Seeded only when empty, so rebuilding the view does not add a second "All".
            statusOptions.add("All");
        }
        setupStatusSpinner();
    }

    @Override
    public void onSuccess(int pageNo, Model response, int requestMode) {
        // Save Session Flags
        AppUtils.saveCartAndUserFlags(response.cart, response.unreadNotificationCount, response.activeUser, response.appRatingFeedback);

        // Add transaction statuses
        if (statusOptions.size() == 1) {
            // The size check makes this happen once, on the first response with a non-empty status
            // list. An empty list leaves the size at 1, so a later response tries again.
            statusOptions.addAll(response.transactionStatuses);
        }

        // Handle external filter options
        if (StringUtils.hasValue(pendingStatus)) {
            // Example: with options "All", "S1" and "S2" and a pending status "S2", index 2 is
            // selected. The spinner then reports the change to onItemSelected, which refreshes the
            // list with that filter. An unknown status is dropped without changing the selection.
            int statusIndex = statusOptions.indexOf(pendingStatus);
            if (statusIndex != -1 && mSpinner != null) {
                mSpinner.setSelection(statusIndex);
            }
            pendingStatus = "";
        }

        if (ListUtils.isNotEmpty(response.transactions)) {
            // Create Flexible Items
            List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
            for (Transactions transaction : response.transactions) {
                items.add(new TransactionItem(getActivity(), transaction));
            }

            // Display/Add Items to View
            if (mRecyclerView != null) {
                mRecyclerView.onSuccess(pageNo, items, requestMode);
            }
        } else if (pageNo == 1) {
            // An empty or null first page shows the empty-state message instead of items.
            onProgress(pageNo, requestMode);
        } else if (mRecyclerView != null) {
            // An empty later page ends the list below the transactions already shown.
            mRecyclerView.onProgress(pageNo, requestMode);
        }

        // Update header summary
        if (getActivity() instanceof ReportActivity) {
            ((ReportActivity) getActivity()).updateSummary(response.reportSummary);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_list;
    }

    @Override
    protected void setupData() {
        transactionsApi = new TransactionLoader().setModelListener(this);
    }

    @Override
    public String getScreenName() {
        return "Transactions";
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Ensure item selection only when fragment is added
        if (!isAdded()) {
            return;
        }

        // The selected row view may be null. In that case the selection is ignored and
        // selectedStatus keeps its old value.
        TextView textView = (TextView) view;
        if (textView != null && textView.getText() != null) {
            selectedStatus = textView.getText().toString();
            if (mRecyclerView != null) {
                // The refresh reloads the list under the new status.
                mRecyclerView.onRefresh();
            }
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing-to-do
    }
}
