/*
 * Runs the rejected-cashback screen in two requests. loadData sends request type 210, whose reply
 * fills a store spinner and a plain-text numbered description. Picking a store sends type 211 with
 * that store's id, and its reply becomes a list of RejectedCashbackItem rows. onSuccess and
 * onError tell the two replies apart by request type. A click on a row's select view reaches
 * onItemClick, which opens TicketSubmitActivity with that record's fields and the ticket type
 * saved from the first reply.
 */
package com.valririo.app.support.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.networkapi.api.RejectedCashbackApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.RejectedCashback;
import com.valririo.app.networkapi.model.RejectedRecord;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.support.view.RejectedCashbackItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RejectedCashBackActivity extends DDContentActivity implements ApiResultListener<RejectedCashback>, eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {

    /**
     * Replaced on every records reply. onItemClick reads items from it and returns false while it
     * is still null.
     */
    private ItemAdapter recordsAdapter;

    /**
     * Shows each Store by its name in R.id.spinnerTextView, using the same row layout for the
     * closed spinner and the dropdown.
     */
    private class StoreSpinnerAdapter extends ArrayAdapter<Store> {
        private final LayoutInflater inflater;
        private ArrayList<Store> stores;
        private final int layoutResource;

        StoreSpinnerAdapter(Context context, int resource, ArrayList<Store> stores) {
            // The 0 text-view id passed up is not used for rendering, because getView and
            // getDropDownView are both overridden to build rows through createView.
            super(context, resource, 0, stores);
            inflater = LayoutInflater.from(context);
            this.stores = stores;
            layoutResource = resource;
        }

        /**
         * Inflates a fresh row on each call rather than reusing convertView.
         */
        private View createView(int position, ViewGroup parent) {
            View view = inflater.inflate(layoutResource, parent, false);
            Store store = stores.get(position);

            final AppCompatTextView textView = view.findViewById(R.id.spinnerTextView);
            textView.setText(store.name);

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createView(position, parent);
        }
    }

    private RejectedCashbackApi rejectedCashbackApi;

    @BindView(R.id.rejectRecordLayout) protected View mRejectRecordLayout;
    @BindView(R.id.storeDropdownWrapper) protected View mStoreDropdownWrapper;
    @BindView(R.id.storeNameSpinner) protected Spinner mStoreSpinner;

    @BindView(R.id.storeRecordRecyclerView) protected RecyclerView mStoreRecordsRecyclerView;
    @BindView(R.id.descriptionHtmlLayout) protected LinearLayout mDescriptionHtmlLayout;

    private String ticketTypeName;

    /**
     * Holds the "Select" placeholder at index 0 followed by the stores, so spinner positions index
     * it directly.
     */
    private ArrayList<Store> storeList;

    /**
     * A null or empty list hides the record layout but keeps the store dropdown, so another store
     * can still be picked.
     */
    private void setupRecords(List<RejectedRecord> recordList) {
        if (recordList != null && recordList.size() > 0) {
            showRecordList();
            List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> rejectedStoreItems = new ArrayList<>();

            for (RejectedRecord record : recordList) {
                RejectedCashbackItem rejectedStoreItem = new RejectedCashbackItem(this, record);
                rejectedStoreItems.add(rejectedStoreItem);
            }

            recordsAdapter = new ItemAdapter(rejectedStoreItems);
            // Registering this activity is how row clicks reach onItemClick.
            recordsAdapter.addListener(this);
            mStoreRecordsRecyclerView.setAdapter(recordsAdapter);
        } else
            hideRecordList();
    }

    /**
     * The placeholder Store gets id 0 and name "Select". It is never requested, because
     * onItemSelected skips position 0.
     */
    private void setupStoreSpinner(List<Store> storeValues) {
        storeList = new ArrayList<>();
        Store store = new Store();
        store.id = 0;
        store.name = "Select";
        storeList.add(store);
        storeList.addAll(storeValues);
        mStoreSpinner.setAdapter(new StoreSpinnerAdapter(this, R.layout.layout_spinner, storeList));
    }

    @Override
    public void onError(int page, String message, ApiError apiError, int requestType) {
        // A failed first load replaces the screen with an error state. A failed records request
        // only dismisses the progress dialog from onItemSelected and shows a snackbar.
        if (requestType == 210) {
            showErrorState(message);
        } else {
            dismissProgressDialog();
            showSnackbar(message);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (recordsAdapter == null)
            return false;
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) recordsAdapter.getItem(position);
        if (item instanceof RejectedCashbackItem) {
            // Only clicks on the row's selectTextView open the ticket screen; other views in the
            // row fall through, and the method returns false either way.
            switch (view.getId()) {
                case R.id.selectTextView:
                    RejectedRecord record = ((RejectedCashbackItem) item).getRecord();
                    Intent intent = new Intent(this, TicketSubmitActivity.class);
                    intent.putExtra("store_type", "rejected_store");
                    intent.putExtra("store_name", record.storeName);
                    // statusDate is converted from an ISO date to milliseconds by
                    // DateHelper.isoToMillis. This and the other numeric fields go out as strings
                    // by concatenation with an empty string.
                    intent.putExtra("store_date", DateHelper.isoToMillis(record.statusDate)+"");
                    intent.putExtra("store_amount", record.saleAmount+"");
                    intent.putExtra("store_earning", record.commission+"");
                    intent.putExtra("ticket_type", ticketTypeName);
                    intent.putExtra("record_id", record.id + "");
                    startActivity(intent);
                    break;
            }
        }
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a network no request is sent, and an error state with a fixed message is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingState();
            rejectedCashbackApi.loadAll(210);
        } else {
            showErrorState("No internet connection");
        }
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        mStoreRecordsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStoreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder: it hides the record list instead of sending a
                // request.
                if (position != 0) {
                    Store store = storeList.get(position);
                    showProgressDialog(false);
                    // Records are requested by the store's id, not its name. The progress dialog
                    // opened just before is closed in onSuccess or onError.
                    rejectedCashbackApi.loadById(store.id, 211);
                } else {
                    hideRecordList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The dropdown stays visible here and in showRecordList; only the record layout changes.
     */
    public void hideRecordList() {
        mRejectRecordLayout.setVisibility(View.GONE);
        mStoreDropdownWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int page, RejectedCashback responseData, int requestType) {
        // Replies that arrive once the activity is finishing are ignored.
        if (isFinishing())
            return;
        if (requestType == 210) {
            AppUtils.saveCartAndUserFlags(responseData.cart, responseData.unreadNotificationCount, responseData.activeUser, responseData.appRatingFeedback);
            // An empty store list goes to onProgress, which shows the empty state for request type
            // 210.
            if (ListUtils.isNotEmpty(responseData.stores)) {
                showContent();
                setupStoreSpinner(responseData.stores);
                TextView mDescriptionHtml = new TextView(this);
                StringBuilder descriptionBuilder = new StringBuilder();
                // Strips tags with StringUtils.stripHtmlTags and joins lines with newlines for a
                // plain TextView, e.g. ["Keep the receipt","Wait a day"] gives "1. Keep the
                // receipt\n2. Wait a day\n".
                for (int i = 0; i < responseData.ticketType.descriptionHtml.size(); i++) {
                    descriptionBuilder.append((i + 1) + ". " + StringUtils.stripHtmlTags(responseData.ticketType.descriptionHtml.get(i)) + "\n");
                }
                mDescriptionHtml.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.secondary_text));
                mDescriptionHtml.setTextSize(14);
                mDescriptionHtml.setText(descriptionBuilder.toString());

                // Clearing first stops a repeated load from adding a second description view.
                mDescriptionHtmlLayout.removeAllViews();
                mDescriptionHtmlLayout.addView(mDescriptionHtml);

                AppUtils.makeTextViewExpandable(mDescriptionHtml, 4, getString(R.string.view_more_text), true);
                // Saved for onItemClick, which forwards it as the ticket type.
                ticketTypeName = responseData.ticketType.name;
            } else {
                onProgress(page, requestType);
            }
        } else {
                // Any request type other than 210 is handled as a records reply.
                dismissProgressDialog();
                setupRecords(responseData.rejectedRecords);
        }
    }

    public void showRecordList() {
        mRejectRecordLayout.setVisibility(View.VISIBLE);
        mStoreDropdownWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int page, int requestType) {
        if (requestType == 210) {
            showEmptyState(getString(R.string.no_rejected_transactions_text), R.drawable.no_transaction);
        }
    }

    @Override
    protected String getScreenName() {
        return "Rejected Cashback";
    }

    @Override
    protected int getTitleRes() {
        return R.string.rejected_cash_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_rejected_cashback;
    }

    @Override
    protected void setupContentViews() {
        // Must run before loadData and the spinner listener, which both call rejectedCashbackApi.
        rejectedCashbackApi = new RejectedCashbackApi().setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating or calling super, so no options items are added here.
        return true;
    }
}
