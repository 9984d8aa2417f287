/*
 * Runs the missing-cashback screen. loadData sends the first request, and onSuccess fills a store
 * spinner and a numbered description. The spinner listener then fetches the chosen store's
 * records, and showRecords turns them into list items. Each item's callbacks either open
 * TicketSubmitActivity with the store name, ticket type and record fields, or scroll the outer
 * NestedScrollView to a record. The fields carry state between these steps: storeNames lines up
 * with spinner positions, the item callbacks read selectedStoreName and ticketTypeName later, and
 * recordsAdapter is replaced on each records reply.
 */
package com.valririo.app.support.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.html.HtmlTextView;
import com.valririo.app.networkapi.api.CashbackApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.MissingCashback;
import com.valririo.app.networkapi.model.MissingRecords;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.support.view.MissingCashbackItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-step flow: request 208 loads the store names and ticket description, then picking a store
 * sends request 209 for that store's records. Both replies arrive in onSuccess or onError and are
 * told apart by request type.
 */
public class MissingCashBackActivity extends DDContentActivity implements ApiResultListener<MissingCashback> {
    /**
     * Store name passed in through start(). It is null when the screen is opened without it, and
     * then no store is preselected.
     */
    private String initialStoreName;
    private CashbackApi missingCashbackApi;
    private ItemAdapter recordsAdapter;
    /**
     * Index 0 is the "Select" placeholder and index i matches spinner position i, so
     * onItemSelected reads names by position directly.
     */
    private ArrayList<String> storeNames;
    /**
     * Last store picked in the spinner. onSubmitDate sends it as the ticket's store name, so it
     * names the store whose records are on screen.
     */
    private String selectedStoreName;
    /**
     * Ticket type name from the first reply, forwarded to TicketSubmitActivity by onSubmitDate.
     */
    private String ticketTypeName;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

    @BindView(R.id.storeNameSpinner) protected Spinner mStoreSpinner;
    @BindView(R.id.storeRecordRecyclerView) protected RecyclerView mStoreRecordsRecyclerView;
    @BindView(R.id.descriptionHtmlLayout) protected LinearLayout mDescriptionHtmlLayout;
    @BindView(R.id.disableTrackText) protected TextView mDisableTrackTextView;
    @BindView(R.id.orderDetailsWrapper) protected CardView mOrderDetailsWrapper;
    @BindView(R.id.nestedScrollView) protected NestedScrollView nestedScrollView;

    /**
     * The "store_name" extra set here is read back in logExtras and used to preselect that store
     * once the store list arrives.
     */
    public static void start(Context context, String storeName) {
        Intent intent = new Intent(context, MissingCashBackActivity.class);
        intent.putExtra("store_name", storeName);
        context.startActivity(intent);
    }

    /**
     * Wraps each record in a MissingCashbackItem whose overridden callbacks reach this activity.
     * An empty or null list hides the order card and shows a snackbar instead.
     */
    private void showRecords(ArrayList<MissingRecords> recordList, long shipmentValidDate, boolean shipmentDateRequired) {
        if (ListUtils.isNotEmpty(recordList)) {
            showOrderDetails();
            hideDisableTrackText();
            List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> missingStoreItems = new ArrayList<>();

            for (MissingRecords record : recordList) {
                // shipmentValidDate and shipmentDateRequired come from the same reply and are
                // passed unchanged to every item.
                MissingCashbackItem missingStoreItem = new MissingCashbackItem(this, record, shipmentValidDate, shipmentDateRequired) {
                    @Override
                    public void onContinueClicked() {
                        Intent storeIntent = new Intent(MissingCashBackActivity.this, ShoppingStoresActivity.class);
                        startActivity(storeIntent);
                    }

                    @Override
                    public void onSubmitDate(String shippingDate, int position) {
                        Intent intent = new Intent(MissingCashBackActivity.this, TicketSubmitActivity.class);
                        intent.putExtra("store_type", "missing_store");
                        intent.putExtra("store_name", selectedStoreName);
                        // position indexes recordList, so it relies on the items being built in
                        // recordList's order, as this loop does. Numbers go out as strings by
                        // concatenation, e.g. a logId of 42 becomes "42" and a null shippingDate
                        // becomes "null".
                        intent.putExtra("store_date", recordList.get(position).created_at+"");
                        intent.putExtra("ticket_type", ticketTypeName);
                        intent.putExtra("record_id", recordList.get(position).logId+"");
                        intent.putExtra("shipping_date", shippingDate+"");
                        startActivity(intent);
                    }

                    @Override
                    public void scrollToPosition(int position, int top) {
                        // Posting defers the scroll until the RecyclerView has handled its pending
                        // work, so the child positions read in scrollToRecord are current.
                        mStoreRecordsRecyclerView.post(() -> scrollToRecord(top, position));
                    }

                    // Without an offset, scroll to the record's row inside the list
                    private void scrollToRecord(int top, int position) {
                        // Example: with the list at y 300 and top 120 the target is 420; with top
                        // 0 and the child at y 80 it is 380.
                        float y = top == 0 ? mStoreRecordsRecyclerView.getY() + mStoreRecordsRecyclerView.getChildAt(position).getY() : top + mStoreRecordsRecyclerView.getY();
                        nestedScrollView.smoothScrollTo(0, (int) y);
                    }
                };
                missingStoreItems.add(missingStoreItem);
            }

            // A new adapter is built for each reply, so the previous store's records are replaced,
            // not appended.
            recordsAdapter = new ItemAdapter(missingStoreItems);
            recordsAdapter.addListener(this);
            mStoreRecordsRecyclerView.setAdapter(recordsAdapter);
        } else {
            hideOrderDetails();
            showSnackbar(getString(R.string.empty_missing_cashback_click_text));
        }
    }

    /**
     * Rebuilds storeNames on every call with the placeholder first, then preselects
     * initialStoreName if it matches. Example: ["A","B"] with initialStoreName "B" gives
     * ["Select","A","B"] and selection 2.
     */
    private void setupStoreSpinner(List<String> storeNameList) {
        storeNames = new ArrayList<>();
        storeNames.add("Select");
        storeNames.addAll(storeNameList);
        mStoreSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.layout_spinner, storeNames));
        if (StringUtils.hasValue(initialStoreName)) {
            // Starts at 1 to skip the placeholder. The loop doesn't stop at the first hit, so with
            // duplicate names the last match is selected.
            for (int i = 1; i < storeNames.size(); i++) {
                if (initialStoreName.equals(storeNames.get(i)))
                    mStoreSpinner.setSelection(i);
            }
        }
    }

    @Override
    public void onError(int page, String message, ApiError apiError, int requestType) {
        // A failed first load has nothing on screen to fall back to, so it takes the full error
        // state. A failed records request only closes the progress dialog opened in onItemSelected
        // and leaves the spinner usable.
        if (requestType == 208) {
            showErrorState(message);
        } else {
            dismissProgressDialog();
            showSnackbar(message);
        }
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // Stays null when the extra is absent; setupStoreSpinner checks it with
        // StringUtils.hasValue before matching.
        this.initialStoreName = extras.getString("store_name");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a network no request is sent, and the screen shows an error state with a fixed
        // message.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingState();
            missingCashbackApi.fetchMissingCashback(208);
        } else {
            showErrorState("No internet connection");
        }
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        mStoreRecordsRecyclerView.setLayoutManager(layoutManager);
        // Turning off the list's own nested scrolling lets the NestedScrollView scroll the whole
        // page, which scrollToRecord drives.
        mStoreRecordsRecyclerView.setNestedScrollingEnabled(false);

        mStoreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder: it sends no request and only hides the order
                // card.
                if (position != 0) {
                    selectedStoreName = storeNames.get(position);
                    // The dialog opened here is dismissed in onSuccess or onError when the records
                    // reply comes back.
                    showProgressDialog(false);
                    missingCashbackApi.fetchCashbackByCode(selectedStoreName, 209);
                } else {
                    hideOrderDetails();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onSuccess(int page, MissingCashback responseData, int requestType) {
        // A reply that arrives after the activity starts finishing is dropped, so no views on a
        // closing screen are updated.
        if (isFinishing())
            return;
        if (requestType == 208){
            AppUtils.saveCartAndUserFlags(responseData.cart, responseData.unreadNotificationCount, responseData.activeUser, responseData.appRatingFeedback);
            // An empty store list goes to onProgress, which shows the empty state for this request
            // type.
            if (ListUtils.isNotEmpty(responseData.storeList)) {
                showContent();
                setupStoreSpinner(responseData.storeList);
                HtmlTextView mDescriptionHtml = new HtmlTextView(this);
                mDescriptionHtml.setAutoLinkMask(Linkify.ALL);
                StringBuilder descriptionBuilder = new StringBuilder();
                // Numbers each entry and joins them with <br> for HTML rendering, e.g. ["Keep the
                // receipt","Wait a day"] becomes "1. Keep the receipt<br>2. Wait a day<br>".
                for (int i = 0; i < responseData.ticketType.descriptionHtml.size(); i++) {
                    descriptionBuilder.append((i + 1) + ". " + responseData.ticketType.descriptionHtml.get(i) + "<br>");
                }
                mDescriptionHtml.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.secondary_text));
                mDescriptionHtml.setTextSize(14);
                mDescriptionHtml.setHtml(descriptionBuilder.toString());

                // Clearing first stops a reload from stacking a second description view.
                mDescriptionHtmlLayout.removeAllViews();
                mDescriptionHtmlLayout.addView(mDescriptionHtml);

                // Collapses the description to four lines with a view-more link.
                AppUtils.makeTextViewExpandable(mDescriptionHtml, 4, getString(R.string.view_more_text), true);

                ticketTypeName = responseData.ticketType.name;
            } else {
                onProgress(page, requestType);
            }
        } else {
                // Every request type other than the first is handled as a records reply.
                dismissProgressDialog();
                showRecords(responseData.recordList, responseData.shipmentValidDate, responseData.shipmentDateRequired);
        }
    }

    public void showDisableTrackText() {
        mDisableTrackTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int page, int requestType) {
        if (requestType == 208) {
            showEmptyState(getString(R.string.no_rejected_transactions_text), R.drawable.no_transaction);
        }
    }

    @Override
    protected String getScreenName() {
        return "Missing Cashback";
    }

    @Override
    protected int getTitleRes() {
        return R.string.missing_cashback_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_missing_cash_back;
    }

    @Override
    protected void setupContentViews() {
        // loadData and the spinner listener both call missingCashbackApi, so this must run before
        // either of them.
        missingCashbackApi = new CashbackApi().setListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without calling super or inflating a menu, so this screen adds no options
        // items.
        return true;
    }

    public void hideOrderDetails() {
        mOrderDetailsWrapper.setVisibility(View.GONE);
    }

    public void hideDisableTrackText() {
        mDisableTrackTextView.setVisibility(View.GONE);
    }

    public void showOrderDetails() {
        mOrderDetailsWrapper.setVisibility(View.VISIBLE);
    }
}
