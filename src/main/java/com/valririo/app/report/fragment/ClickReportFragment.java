/*
 * Lists the user's tracked clicks page by page and lets each row start a missing-cashback claim.
 * Pages come from clicksApi into onSuccess, which turns every click into a row bound to that
 * click. A row's claim action stores the click's id and store name in fields and asks
 * missingCashbackApi for the user's missing-cashback records. That API's listener then finds the
 * record with the stored id and opens either the ticket form or the missing-cashback screen.
 * requestLoadMore and the row action both rely on the two APIs created in setupData.
 */
package com.valririo.app.report.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.networkapi.api.CashbackApi;
import com.valririo.app.networkapi.api.TransactionLoader;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Clicks;
import com.valririo.app.networkapi.model.MissingCashback;
import com.valririo.app.networkapi.model.MissingRecords;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.report.view.ClickItem;
import com.valririo.app.support.activity.MissingCashBackActivity;
import com.valririo.app.support.activity.TicketSubmitActivity;
import com.valririo.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ClickReportFragment extends FlexibleListFragment implements ApiResultListener<Model> {
    private TransactionLoader clicksApi;
    /**
     * Holds every page received, in arrival order. Rows use their own click, not a position in
     * this list.
     */
    private List<Clicks> clicks = new ArrayList<>();
    /**
     * Set by the latest row action and read when the records arrive, so if two requests overlap,
     * the later selection is the one matched.
     */
    private int selectedRecordId;
    private String selectedStoreName;
    private CashbackApi missingCashbackApi;

    public static ClickReportFragment newInstance() {
        Bundle args = new Bundle();
        ClickReportFragment fragment = new ClickReportFragment();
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
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_click_report_text), null, R.drawable.no_transaction, null);
        }
    }

    @Override
    protected void setupData() {
        clicksApi = new TransactionLoader().setModelListener(this);

        missingCashbackApi = new CashbackApi().setListener(new ApiResultListener<MissingCashback>() {
            @Override
            public void onProgress(int pageNo, int requestMode) {
                // Nothing-to-do
            }

            @Override
            public void onError(int pageNo, String apiTag, ApiError error, int requestMode) {
                // Nothing-to-do
            }

            @Override
            public void onSuccess(int pageNo, MissingCashback response, int requestMode) {
                // When records exist, the loop stops at the first one whose logId equals the
                // selected click id; if none matches, nothing opens. A null list shows a snackbar
                // instead.
                if (response.recordList != null) {
                    MissingRecords records;
                    for (MissingRecords record : response.recordList) {
                        if (record.logId == selectedRecordId) {
                            records = record;

                            // A record that needs no shipment date goes straight to the ticket
                            // form, with the store name, record creation time and id passed as
                            // strings. Otherwise the missing-cashback screen opens for the store.
                            if (!response.shipmentDateRequired) {
                                if (getActivity() != null) {
                                    Intent ticketIntent = new Intent(getActivity(), TicketSubmitActivity.class);
                                    ticketIntent.putExtra("store_type", "missing_store");
                                    ticketIntent.putExtra("store_name", selectedStoreName);
                                    ticketIntent.putExtra("store_date", records.created_at + "");
                                    ticketIntent.putExtra("ticket_type", "Missing Cashback");
                                    ticketIntent.putExtra("record_id", records.logId + "");
                                    startActivity(ticketIntent);
                                }
                            } else {
                                if (getActivity() != null) {
                                    MissingCashBackActivity.start(getActivity(), selectedStoreName);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    showSnackbar(getResources().getString(R.string.empty_missing_cashback_click_text));
                }
            }
        });
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            // The list view supplies which page to fetch.
            clicksApi.loadClicks(mRecyclerView.getPageNumber());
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
        // Session flags from every page are saved before any rows are built.
        AppUtils.saveCartAndUserFlags(response.cart, response.unreadNotificationCount, response.activeUser, response.appRatingFeedback);
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        clicks.addAll(response.clicks);
        // Without an attached activity no rows are built, and the list still receives the page
        // with an empty item list.
        if (getActivity() != null) {
            for (Clicks item : response.clicks) {
                items.add(new ClickItem(getActivity(), item) {
                    @Override
                    public void onRaiseMissingCashback(int position) {
                        // The row's own click supplies the id and store name.
                        selectedRecordId = item.id;
                        selectedStoreName = item.storeName;
                        // 209 is passed with the records request as its request code.
                        final int REQ_CODE_MISSING = 209;
                        missingCashbackApi.fetchCashbackForOrder(item.storeName, item.id, REQ_CODE_MISSING);
                    }
                });
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(pageNo, items, requestMode);
        }
    }

    @Override
    public String getScreenName() {
        return "Click Report";
    }
}
