/*
 * Shows the user's rejected cashback records and the guidance for raising a ticket about them.
 * onCreate binds the views, creates the session and request helper, then issues one request.
 * onRequestSuccess branches on the request tag. A "reject cashback" response fills the store
 * spinner, the HTML description and ticketType. A "reject store data" response fills the
 * transaction list. Errors swap the content for the no-internet panel with a message picked by
 * error type. onResume refetches when UserPreferences reports stale data, and
 * openTicketForTransaction passes one row plus ticketType on to TicketSubmitFinalActivity.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.ApiRequest;
import com.valririo.app.api.ApiResponseListener2;
import com.valririo.app.domain.RejectedTransaction;
import com.valririo.app.domain.SpinnerItem;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.RejectedTransactionAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DateFormatter;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its network results through the ApiResponseListener2 callbacks, because it passes
 * itself as the listener when it builds ApiRequest.
 */
public class RejectedCashBackActivity extends android.support.v7.a.ag implements
		ApiResponseListener2 {
	private static final String TAG = RejectedCashBackActivity.class
			.getSimpleName();
	private RelativeLayout recordLayout;
	private AVLoadingIndicatorView progressIndicator;
	private TextView messageText;
	private Button retryButton;
	private TextView emptyText;
	private Spinner storeSpinner;
	private RelativeLayout containerLayout;
	private CardView storeDropdownCard, noTransactionCard;
	private RecyclerView recordRecyclerView;
	private LinearLayout descriptionLayout;
	LinearLayout progressLayout, noInternetLayout;
	private UserPreferences session;
	ApiRequest apiRequest;
	int selectedStoreId;
	String storeType;
	private TextView storeNameInfo;
	/**
	 * Set from the "name" of the ticket_type object in a "reject cashback" response. It stays null
	 * until such a response arrives, and openTicketForTransaction forwards whatever it holds.
	 */
	private String ticketType;
	/**
	 * Rebuilt by loadStores. Position 0 is the "Select" placeholder, so JSON store i sits at
	 * spinner position i + 1.
	 */
	ArrayList storeOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rejected_cashback);
		AppUtils.trackScreen(this, "Rejected Cash");
		setupToolbar();
		bindViews();
		// session and apiRequest must exist before the fetch below, and onResume reads session
		// again.
		session = new UserPreferences(this);
		apiRequest = new ApiRequest(this, this);
		fetchRejectedCashBack();
	}

	private void bindViews() {
		recordLayout = (RelativeLayout) findViewById(R.id.rejectRecordLayout);
		storeSpinner = (Spinner) findViewById(R.id.storeNameSpinner);
		storeNameInfo = (TextView) findViewById(R.id.storeNameInfo);
		descriptionLayout = (LinearLayout) findViewById(R.id.descriptionHtmlLayout);
		noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
		messageText = (TextView) findViewById(R.id.textView);
		progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
		progressIndicator = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
		emptyText = (TextView) findViewById(R.id.emptyTextView);
		containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
		// Content stays hidden until the first successful response makes it visible, so only the
		// progress layout shows at first.
		containerLayout.setVisibility(View.GONE);
		storeDropdownCard = (CardView) findViewById(R.id.storeDropdownWrapper);
		noTransactionCard = (CardView) findViewById(R.id.noTransaction);
		retryButton = (Button) findViewById(R.id.btnRetry);
		retryButton.setOnClickListener(new RejectedRetryListener(this));

		recordRecyclerView = (RecyclerView) findViewById(R.id.storeRecordRecyclerView);
		recordRecyclerView.setHasFixedSize(true);
		recordRecyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		storeSpinner.setOnItemSelectedListener(new StoreSelectedListener(this));
	}

	/**
	 * Only the URL is passed; the tag that decides which onRequestSuccess branch runs is not set
	 * here.
	 */
	final void fetchRejectedCashBack() {
		String requestURL = "https://api.shop.example/api/v1/support"
				+ "/rejected_cashback.json?device_type=android";
		apiRequest.request(requestURL);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// reload when another screen flagged the data as stale
		if (session.isRefreshNeeded()) {
			// Hiding the content and showing progress first makes the reload look like the initial
			// load. Clearing the flag before fetching means later resumes do not refetch unless
			// another screen sets it again.
			containerLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			session.setRefreshNeeded(false);
			fetchRejectedCashBack();
		}
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		if (h() != null) {
			h().c(true);
		}
	}

	@Override
	public void onRequestError(com.a.a.af error, String requestTag) {
		progressLayout.setVisibility(View.GONE);
		if (error != null) {
			Log.e(TAG, error.toString());
			if (error instanceof com.a.a.o) {
				this.showErrorState(false);
				messageText.setText(getString(R.string.no_internet_connection));
			} else if (error instanceof com.a.a.ad) {
				this.showErrorState(false);
				messageText.setText(AppUtils.getErrorMessage(error, this));
			} else if (error instanceof com.a.a.ae) {
				this.showErrorState(false);
				messageText.setText(getString(R.string.time_out_error));
			} else {
				this.showErrorState(false);
				messageText.setText(getString(R.string.somthing_went_wrong));
			}
		}
	}

	/**
	 * All numeric extras go through string concatenation, so a saleAmount of 250 arrives as "250".
	 * statusDate is formatted by DateFormatter before it is sent.
	 */
	public void openTicketForTransaction(RejectedTransaction transaction) {
		Intent intent = new Intent(this, TicketSubmitFinalActivity.class);
		intent.putExtra("store_type", "rejected_store");
		intent.putExtra("store_name", transaction.storeName);
		intent.putExtra("store_date",
				"" + DateFormatter.format(transaction.statusDate));
		intent.putExtra("store_amount",
				transaction.saleAmount + "");
		intent.putExtra("store_earning",
				transaction.commission + "");
		intent.putExtra("ticket_type", ticketType);
		intent.putExtra("record_id", transaction.id + "");
		startActivity(intent);
	}

	@Override
	public void onRequestSuccess(JSONObject response, String requestTag) {
		progressLayout.setVisibility(View.GONE);
		containerLayout.setVisibility(View.VISIBLE);
		noInternetLayout.setVisibility(View.GONE);
		try {
			if (response.has("unread_notification_count")) {
				session.setUnreadNotificationCount(response.getInt("unread_notification_count"));
			}
			if ("reject cashback".equalsIgnoreCase(requestTag)) {
				// A missing ticket_type makes getJSONObject throw, and the catch then skips the
				// stores, the description and ticketType.
				JSONObject ticketObject = response
						.getJSONObject("ticket_type");
				JSONArray storeArray;
				if (response.has("stores")) {
					storeArray = response.getJSONArray("stores");
					// A present but empty "stores" array calls neither showRecords nor
					// showNoRecords, so the cards keep their current visibility. Only a missing
					// key shows the no-transaction card.
					if (storeArray.length() > 0) {
						loadStores(storeArray);
						showRecords();
					}
				} else {
					showNoRecords();
				}
				JSONArray descriptionArray = ticketObject
						.getJSONArray("description_html");
				TextView tv;
				// Each HTML fragment becomes its own 14sp TextView, replacing any children
				// descriptionLayout already holds.
				descriptionLayout.removeAllViews();
				for (int n = 0; n < descriptionArray.length(); n++) {
					tv = new TextView(this);
					tv.setText(Html.fromHtml(descriptionArray.getString(n)
							.toString()));
					tv.setTextColor(getResources().getColor(
							R.color.secondary_text));
					tv.setTextSize(14);
					descriptionLayout.addView(tv);
				}
				// Read last, so a malformed description array throws before this line and leaves
				// ticketType unchanged.
				ticketType = ticketObject.getString("name");
			} else if ("reject store data".equalsIgnoreCase(requestTag)) {
				JSONArray transactionArray;
				transactionArray = response.getJSONArray("transactions");
				loadTransactions(transactionArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the records card first, so an empty array still ends with a visible card and an
	 * adapter that has no rows.
	 */
	private void loadTransactions(JSONArray transactionArray) {
		showRecords();
		ArrayList rejectTransactionList = new ArrayList();
		for (int i = 0; i < transactionArray.length(); i++) {
			try {
				JSONObject jsonObject = transactionArray.getJSONObject(i);
				// Any missing or mistyped field throws for this entry only. The row is skipped and
				// the loop continues, so the list can be shorter than the array.
				rejectTransactionList.add(new RejectedTransaction(jsonObject.getInt("id"),
						jsonObject.getInt("commission"),
						jsonObject.getString("transaction_date"), jsonObject.getString("status_date"),
						jsonObject.getInt("sale_amount"), jsonObject.getString("store_name"), jsonObject.getString("store_url")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A new adapter replaces the previous one on each response rather than appending to it.
		recordRecyclerView.setAdapter(new RejectedTransactionAdapter(this,
				rejectTransactionList));
	}

	private void loadStores(JSONArray storeArray) {
		// Two valid stores give three entries: the placeholder with id 0, then both stores in JSON
		// order. A malformed store entry is skipped.
		storeOptions = new ArrayList();
		storeOptions.add(new SpinnerItem("Select", 0));
		for (int i = 0; i < storeArray.length(); i++) {
			try {
				JSONObject jsonObject = storeArray.getJSONObject(i);
				storeOptions.add(new SpinnerItem(jsonObject.getString("name"),
						jsonObject.getInt("id")));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		storeSpinner.setAdapter(new StoreSpinnerAdapter(this, this,
				R.layout.layout_spinner, storeOptions));
	}

	public void showRecords() {
		recordLayout.setVisibility(View.VISIBLE);
		storeDropdownCard.setVisibility(View.VISIBLE);
		noTransactionCard.setVisibility(View.GONE);
	}

	public void showNoRecords() {
		recordLayout.setVisibility(View.GONE);
		storeDropdownCard.setVisibility(View.GONE);
		noTransactionCard.setVisibility(View.VISIBLE);
	}

	/**
	 * true restores the content and false shows the no-internet panel; both hide progress.
	 */
	private void showErrorState(boolean b) {
		if (b) {
			noInternetLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			containerLayout.setVisibility(View.VISIBLE);
		} else {
			noInternetLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			containerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Consumes the home button by going back, so it never reaches the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		// The null check keeps onStop from failing when the queue is unavailable, and this step
		// runs before super.onStop.
		if (AnalyticsManager.getInstance().getRequestQueue() != null) {
			AnalyticsManager.getInstance().getRequestQueue().a("rejected cashback");
			AnalyticsManager.getInstance().getRequestQueue().a("rejected cashback store");
		}
		super.onStop();
	}

	@Override
	public boolean releaseInstance() {
		return super.releaseInstance();
	}
}
