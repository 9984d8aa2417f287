/*
 * A screen for reporting missing cashback: the user picks a store from a spinner, then picks one
 * of that store's transaction records. onCreate builds the toolbar and views, then
 * fetchMissingCashBack sends a request through CashBackRequester. That requester reports back to
 * onResponse or onError together with a request tag. A "missing cashback" response fills the store
 * spinner, the numbered description text and ticketType, and a "missing store data" response fills
 * the record list. openTicketSubmit passes the chosen store name, ticketType and a record's date
 * and id on to TicketSubmitFinalActivity, while the callbacks, the retry button and onResume
 * switch between the progress, error and content layouts.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.valririo.app.R;
import com.valririo.app.api.ApiResponseListener;
import com.valririo.app.api.CashBackRequester;
import com.valririo.app.domain.StoreRecord;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.StoreRecordAdapter;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissingCashBackActivity extends android.support.v7.a.ag implements ApiResponseListener {
    private AVLoadingIndicatorView progressBar;
    private TextView errorText, emptyText, disableTrackText, storeNameInfo;
    private UserPreferences prefs;
    private Button retryButton;
    private RelativeLayout containerLayout;
    /**
     * Set from the "name" of the ticket_type object in a "missing cashback" response; it stays
     * null until such a response parses that far, and openTicketSubmit forwards it as it is.
     */
    private String ticketType;
    CashBackRequester cashBackRequester;
    private LinearLayout descriptionLayout;
    private Spinner storeNameSpinner;
    /**
     * Assigned only when a real spinner entry (position above 0) is chosen, so picking the
     * placeholder afterwards keeps the previously chosen name.
     */
    String storeName;
    /**
     * Rebuilt by setStoreNames with "Select" always at index 0, so spinner position n maps
     * straight to element n of this list.
     */
    ArrayList storeNames;
    private RecyclerView storeRecordList;
    private static final String TAG = MissingCashBackActivity.class.getSimpleName();
    private CardView orderDetailsCard, noTransactionCard, storeDropdownCard;
    private Toolbar toolbar;

    /**
     * The function help to add store name to spinner through response.
     *
     * @param response array of store names
     */

    private void setStoreNames(JSONArray response) {
        // A fresh list and adapter are made on each call, so a repeated response replaces the
        // spinner choices instead of appending to them.
        storeNames = new ArrayList<>();
        storeNames.add("Select");
        for (int i = 0; i < response.length(); i++) {
            try {
                // An entry that cannot be read is logged and skipped; the names after it move up
                // one place but still match spinner positions, because the adapter is built on
                // this same list.
                storeNames.add((String) response.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter<String> storeNameAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner, storeNames);
        storeNameSpinner.setAdapter(storeNameAdapter);
    }

    /**
     * The function help to open ticket submit final page through specific store record clicked.
     * @param storeRecord the clicked store record
     */

    public void openTicketSubmit(StoreRecord storeRecord) {

        Intent intent = new Intent(MissingCashBackActivity.this, TicketSubmitFinalActivity.class);
        intent.putExtra("store_type", "missing_store");
        intent.putExtra("store_name", storeName);
        // Concatenating with "" turns the date and id into strings whatever their field types are;
        // a null value becomes the text "null".
        intent.putExtra("store_date", "" + storeRecord.date);
        intent.putExtra("ticket_type", ticketType);
        intent.putExtra("record_id", "" + storeRecord.id);
        startActivity(intent);
    }

    /**
     * The function shows all transaction of selected store name from spinner through response
     * @param response array of store records
     */

    private void showStoreRecords(JSONArray response) {
        // An empty array only hides the order details card, so any adapter from an earlier
        // response stays attached to the list.
        if (response.length() > 0) {
            showOrderDetails();
            ArrayList<StoreRecord> storeRecordArrayList = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                try {
                    // A record that fails to parse is dropped; for example, three objects with one
                    // bad one produce two rows.
                    storeRecordArrayList.add(new StoreRecord(response.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Hides the text that the spinner listener showed when a store was chosen.
            hideDisableTrack();
            StoreRecordAdapter storeRecordAdapter = new StoreRecordAdapter(this, storeRecordArrayList);
            storeRecordList.setAdapter(storeRecordAdapter);
        } else {
            hideOrderDetails();
        }
    }

    /**
     * Progress is hidden in both cases; true shows the content, false shows the no-internet
     * wrapper, whose text the caller sets afterwards.
     */
    private void setContainerVisible(boolean b) {
        if (b) {
            noInternetWrapper.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetWrapper.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        disableTrackText = (TextView) findViewById(R.id.disableTrackText);
        storeNameSpinner = (Spinner) findViewById(R.id.storeNameSpinner);
        storeNameInfo = (TextView) findViewById(R.id.storeNameInfo);
        descriptionLayout = (LinearLayout) findViewById(R.id.descriptionHtmlLayout);
        // Assigned here although the field is declared further down; every method that toggles
        // these layouts needs bindViews to have run first.
        noInternetWrapper = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        errorText = (TextView) findViewById(R.id.textView);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
        emptyText = (TextView) findViewById(R.id.emptyTextView);
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        // The content stays hidden until the first successful response makes it visible.
        containerLayout.setVisibility(View.GONE);
        orderDetailsCard = (CardView) findViewById(R.id.orderDetailsWrapper);

        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the order details and shows progress; the error wrapper stays up
                // until onResponse or setContainerVisible changes it.
                orderDetailsCard.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                fetchMissingCashBack();
            }
        });
        storeDropdownCard = (CardView) findViewById(R.id.storeDropdownWrapper);
        noTransactionCard = (CardView) findViewById(R.id.noTransaction);
        storeRecordList = (RecyclerView) findViewById(R.id.storeRecordRecyclerView);
        storeRecordList.setHasFixedSize(true);
        storeRecordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        storeNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the "Select" placeholder
                if (position > 0) {
                    // position can index storeNames directly because the spinner adapter was built
                    // on that list, including the placeholder.
                    storeName = (String) storeNames.get(position);
                    showDisableTrack();
                } else {
                    hideDisableTrack();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Both fields are filled in bindViews and used by setContainerVisible, the retry handler,
     * onResume and the callbacks.
     */
    LinearLayout progressLayout, noInternetWrapper;

    /**
     * The function request for missing_cashback api
     */

    final void fetchMissingCashBack() {
        // The result arrives at onResponse or onError of this activity, which was passed as the
        // listener, so this must not run before cashBackRequester is created in onCreate.
        cashBackRequester.fetch("https://api.cashback.example/api/v1/support/missing_cashback.json?device_type=android");
    }


    /**
     * The function setup toolbar
     */

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        a(toolbar);
        android.support.v7.a.a_2 ab = h();
        // When h() returns null, the title and the home flag are simply left unset.
        if (ab != null) {
            ab.a(getString(R.string.missing_cashback_text));
            ab.c(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and bindViews look up views; prefs and the
        // requester are created before the fetch because onResponse writes to prefs.
        setContentView(R.layout.activity_missing_cash_back);
        AppUtils.trackScreen(MissingCashBackActivity.this, "Missing Cashback");
        setupToolbar();
        bindViews();
        prefs = new UserPreferences(this);
        cashBackRequester = new CashBackRequester(MissingCashBackActivity.this, MissingCashBackActivity.this);
        fetchMissingCashBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items besides the
        // home arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow enabled in setupToolbar acts as back, and the call still falls through to
        // the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the fetch, so each time it is set, one reload follows.
        if(prefs.isRefreshRequired()) {
            containerLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            prefs.setRefreshRequired(false);
            fetchMissingCashBack();
        }
    }

    /**
     * Shows the error state for a failed request.
     * @param error the request error
     * @param requestType tag of the failed request
     */
    @Override
    public void onError(af error, String requestType) {
        progressLayout.setVisibility(View.GONE);
        AppUtils.dismissProgressDialog();
        // A null error only hides progress and dismisses the dialog, and the rest of the screen is
        // left as it was.
        if (error != null) {

            Log.e(TAG, error.toString());
            // Every branch shows the error layout and differs only in the text: o, ae and other
            // types take fixed strings, while ad takes its message from AppUtils.getErrorMessage.
            if (error instanceof o) {
                setContainerVisible(false);
                errorText.setText(getString(R.string.no_internet_connection));
            } else if (error instanceof ad) {
                setContainerVisible(false);
                errorText.setText(AppUtils.getErrorMessage(error, this));
            } else if (error instanceof ae) {
                setContainerVisible(false);
                errorText.setText(getString(R.string.time_out_error));
            } else {
                setContainerVisible(false);
                errorText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void onResponse(JSONObject response, String requestType) {
        progressLayout.setVisibility(View.GONE);
        // The content is shown before parsing starts, so it stays visible even when a
        // JSONException cuts the parsing short.
        containerLayout.setVisibility(View.VISIBLE);
        noInternetWrapper.setVisibility(View.GONE);
        try {
            Log.d(TAG, "" + response.toString());
            // The unread count is stored for any request type whenever the key is present.
            if (response.has("unread_notification_count")) {
                prefs.setUnreadNotificationCount(response.getInt("unread_notification_count"));
            }
            if ("missing cashback".equalsIgnoreCase(requestType)) {
                // If ticket_type is missing this throws, which skips the store cards, the
                // description and ticketType for this response.
                JSONObject ticketTypeObject = response.getJSONObject("ticket_type");
                if(response.has("stores")){
                    JSONArray storeNamesJSONArray = response.getJSONArray("stores");
                    // A "stores" array with no entries leaves both cards as they were.
                    if(storeNamesJSONArray.length() > 0) {
                        setStoreNames(storeNamesJSONArray);
                        noTransactionCard.setVisibility(View.GONE);
                        storeDropdownCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    storeDropdownCard.setVisibility(View.GONE);
                    noTransactionCard.setVisibility(View.VISIBLE);
                }
                JSONArray descriptionArray = ticketTypeObject.getJSONArray("description_html");
                String description = "";
                TextView textView = new TextView(this);
                for (int i = 0; i < descriptionArray.length(); i++) {
                    // With two entries x and y, the text becomes "1. " plus stripped x, a newline,
                    // "2. " plus stripped y, and a final newline.
                    description = description + (i + 1) + ". " + AppUtils.stripHtml(descriptionArray.get(i).toString()) + "\n";
                }
                textView.setTextColor(getResources().getColor(R.color.secondary_text));
                textView.setTextSize(14);
                textView.setText(description);
                // Clearing first keeps repeated responses from stacking description views.
                descriptionLayout.removeAllViews();
                descriptionLayout.addView(textView);
                AppUtils.addViewMore(textView, 4, getString(R.string.view_more_text), true);
                ticketType = ticketTypeObject.getString("name");

            } else if ("missing store data".equalsIgnoreCase(requestType)) {
                AppUtils.dismissProgressDialog();
                showStoreRecords(response.getJSONArray("records"));
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Runs after either branch and also after a JSONException, so the dialog is always
        // dismissed here.
        AppUtils.dismissProgressDialog();
    }

    public void showDisableTrack() {
        disableTrackText.setVisibility(View.VISIBLE);
    }
    public void hideDisableTrack() {
        disableTrackText.setVisibility(View.GONE);
    }
    public void showOrderDetails() {
        orderDetailsCard.setVisibility(View.VISIBLE);
    }
    public void hideOrderDetails() {
        orderDetailsCard.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        if(AnalyticsManager.getInstance().getRequestQueue()!=null) {
            // Called only when the analytics manager has a request queue, passing the "missing
            // cashback" tag; this happens before super.onStop.
            AnalyticsManager.getInstance().getRequestQueue().a("missing cashback");
        }
        super.onStop();
    }
}
