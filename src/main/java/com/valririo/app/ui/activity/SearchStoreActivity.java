/*
 * Runs a store search for a query passed in the launching intent and lets the user search again
 * from the toolbar. The query is kept URL-encoded in searchQuery. fetchSearchResults sends it, and
 * onRequestSuccess hands "store_search" responses to parseStores, which builds stores and
 * categories. Categories fill a horizontal top list. For stores, a page-1 response replaces
 * storeList and builds a new adapter, while a later page goes through onMoreStoresLoaded.
 * showLoading, showErrorState and the success handler each toggle the same progress, error and
 * content layouts.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.ApiCallback2;
import com.valririo.app.api.SearchApiRequest;
import com.valririo.app.domain.Category;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.domain.store.Store;
import com.valririo.app.ui.adapter.CategoryAdapter;
import com.valririo.app.ui.adapter.StoreListAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.JsonUtils;
import com.valririo.app.util.SearchViewHelper;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchStoreActivity extends android.support.v7.a.ag implements SearchView.OnQueryTextListener,
		ApiCallback2 {

	private CoordinatorLayout coordinatorLayout;
	private RelativeLayout mainLayout,allStoresLayout;
	private LinearLayout progressLayout,noInternetLayout;
	private RecyclerView allStoresRecycler;
	private AVLoadingIndicatorView progressIndicator;
	private TextView messageText;
	private Button retryButton;
	private RelativeLayout noStoreLayout;
	private TextView emptyText,allStoresLabel;
	private UserPreferences session;
	private Toolbar toolbar;
	/**
	 * The outgoing request is always sent with 1, because fetchSearchResults resets it. The page
	 * number that decides between replacing and appending comes back as the callback argument.
	 */
	private int currentPage=1;

	/**
	 * Held URL-encoded; displayQuery decodes it for the title and the search box.
	 */
	private String searchQuery;
	private SearchApiRequest searchRequest;
	private List storeList;
	private StoreListAdapter storeAdapter;

	private Menu optionsMenu;
	private SearchView searchView;
	private static final String TAG = SearchStoreActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		AppUtils.trackScreen(this, "Search");
		session = new UserPreferences(this);
		searchRequest = new SearchApiRequest(this, this);
		Bundle extras = getIntent().getExtras();

		if (extras.containsKey("search key")) {
			try {
				// Encoding with UTF-8 turns "red shoes" into "red+shoes", which is safe to append
				// to the query string. Without the "search key" extra, searchQuery stays unset.
				searchQuery = URLEncoder.encode(extras.getString("search key"),
						"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// searchQuery must be set before setupToolbar, because the title comes from displayQuery.
		bindViews();
		setupToolbar();
		fetchSearchResults();
	}

	private void bindViews() {
		noStoreLayout = (RelativeLayout) findViewById(R.id.noStoreLayout);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
		progressIndicator = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
		emptyText = (TextView) findViewById(R.id.emptyTextView);
		mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		mainLayout.setVisibility(View.GONE);
		allStoresLayout = (RelativeLayout)findViewById(R.id.allstoreLayout);
		allStoresLayout.setVisibility(View.GONE);
		noInternetLayout = (LinearLayout)findViewById(R.id.noInternetConnectionWrapper);
		messageText = (TextView)findViewById(R.id.textView);
		retryButton = (Button) findViewById(R.id.btnRetry);
		retryButton.setOnClickListener(new SearchRetryListener(this));
		allStoresRecycler = (RecyclerView) findViewById(R.id.allStoreRecyclerView);
		allStoresRecycler.setHasFixedSize(true);
		allStoresRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		allStoresLabel = (TextView)findViewById(R.id.textAllStores);
	}

	final void fetchSearchResults() {
		// Every new search starts again at page 1, so its response replaces the list instead of
		// appending to it.
		currentPage =1;
		Log.d(TAG, "fetchStoreData");
		String requestURL = "https://api.shop.example/api/v1/search"
				+ ".json?device_type=android&search=" + searchQuery;
		searchRequest.request(requestURL, "store_search",
				session.getAuthToken(), currentPage);
	}

	/**
	 * Hides all content and the error panel so that only progress shows while a new query loads.
	 */
	final void showLoading() {
		progressLayout.setVisibility(View.VISIBLE);
		noInternetLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.GONE);
		allStoresLayout.setVisibility(View.GONE);
	}

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		android.support.v7.app.ActionBar actionBar = h();
		if (actionBar != null) {
			// The encoded query is decoded for display; "red+shoes" shows as "red shoes".
			actionBar.a(displayQuery());
			actionBar.c(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.menu_search, menu);
		searchView = new SearchView(this);
		SearchViewHelper.setup(searchView, this, menu,
				getString(R.string.search_by_store_category_text));
		searchView.setOnQueryTextListener(this);
		// Prefills the box with the current query, decoded.
		searchView.a(displayQuery(), false);
		return true;
	}

	/**
	 * UTF-8 is a required charset on the Java platform, so the fallback, which only turns '+' back
	 * into spaces, is not normally reached.
	 */
	private String displayQuery() {
		try {
			return URLDecoder.decode(searchQuery, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return searchQuery.replace("+", " ");
		}
	}

	@Override
	public void onRequestError(com.a.a.af error, String requestTag,
			int currentPage) {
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
	 * Requires storeList and storeAdapter from an earlier page-1 showStores, and a trailing
	 * loading item to remove. For example, 11 entries shrink to 10 before d(10) is called with the
	 * new size.
	 */
	public void onMoreStoresLoaded(ArrayList result) {
		// drop the trailing loading item before appending the next page
		storeList.remove(storeList.size() - 1);
		storeAdapter.d(storeList.size());
		// An empty page leaves the list unchanged and shows the no-more-data message through the
		// adapter.
		if(result.size() > 0){
			storeAdapter.addItems(result);
			storeAdapter.b();
		}else{
			storeAdapter.showMessage(getString(R.string.no_more_data));
		}
    }

	/**
	 * The top list gets a fresh horizontal adapter built from the categories. An empty list
	 * instead hides mainLayout, which the success handler has just made visible.
	 */
	public void showTopStores(List topStores) {
		if (topStores.size() > 0) {
			RecyclerView topStoresRecycler = (RecyclerView) findViewById(R.id.topStoreRecyclerView);
			topStoresRecycler.setHasFixedSize(true);
			topStoresRecycler.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));
			CategoryAdapter topStoreAdapter = new CategoryAdapter(this, "Top",
					topStores);
			topStoresRecycler.setAdapter(topStoreAdapter);
		}else{
			mainLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean a(String query) {
		if (query.length() > 0) {
			try {
				searchQuery = URLEncoder.encode(query, "utf-8");
				toolbar.setTitle(displayQuery());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			showLoading();
			fetchSearchResults();
		}
		return false;
	}

	@Override
	public boolean b(String newText) {
		return false;
	}

	@Override
	public void onRequestSuccess(JSONObject response, String requestTag,
			int currentPage) {
		progressLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);
		allStoresLayout.setVisibility(View.VISIBLE);
		noInternetLayout.setVisibility(View.GONE);
		try {

			if (response.has("unread_notification_count")) {
				session.setUnreadNotificationCount(response.getInt("unread_notification_count"));
			}
			if ("store_search".equalsIgnoreCase(requestTag)) {
				parseStores(response, requestTag, currentPage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void parseStores(JSONObject response, String requestTag,
                            int currentPage) {
		Log.e("Alex",response.toString());
		ArrayList storeList = new ArrayList();
		JSONArray jsonCategories;

		JSONArray storeArray = JsonUtils.getJSONArray(response, "stores");
		if (storeArray.length() > 0) {
			for (int n = 0; n < storeArray.length(); n++) {
				try {
					JSONObject storeObject = null;
					storeObject = storeArray.getJSONObject(n);
					Store store = new Store(storeObject);
					storeList.add(store);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		jsonCategories = JsonUtils.getJSONArray(response, "categories");
		List categories = new ArrayList();
		// name, slug, stores_size, offers_size and icon_url are all required, so a category
		// missing any of them is dropped. color_code is optional.
		for (int j = 0; j < jsonCategories.length(); j++) {
			try {
				JSONObject categoryObject = jsonCategories.getJSONObject(j);
				Category category = new Category();
				category.name = categoryObject.getString("name");
				category.slug = categoryObject.getString("slug");
				category.storesSize = categoryObject.getString("stores_size");
				category.offersSize = categoryObject.getString("offers_size");
				category.iconUrl = categoryObject.getString("icon_url");
				if (categoryObject.has("color_code")) {
					category.colorCode = JsonUtils.getString(categoryObject,
							"color_code");
				}
				categories.add(category);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if ("store_search".equalsIgnoreCase(requestTag)) {
			// Runs for every page, so a later page also rebuilds the top list from that page's
			// categories.
			this.showTopStores(categories);
			// first page replaces the list, later pages are appended
			if (currentPage == 1){
				this.storeList = storeList;
                this.showStores();
			}else{
                this.onMoreStoresLoaded(storeList);
            }

		}

	}

	/**
	 * true shows both content layouts and false shows only the no-internet panel; both hide
	 * progress.
	 */
	public void showErrorState(boolean b) {
		if (b) {
			noInternetLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			allStoresLayout.setVisibility(View.VISIBLE);
		} else {
			noInternetLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.GONE);
			allStoresLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * A new adapter is built for each page-1 result. An empty result shows noStoreLayout and hides
	 * both the list and its label.
	 */
	public void showStores() {
		if (storeList.size() > 0) {
			storeAdapter = new StoreListAdapter(storeList, this,
					"all_store", false, allStoresRecycler);
			allStoresRecycler.setAdapter(storeAdapter);
			// Nested scrolling is turned off for this list.
			allStoresRecycler.setNestedScrollingEnabled(false);
			noStoreLayout.setVisibility(View.GONE);
			allStoresRecycler.setVisibility(View.VISIBLE);
			allStoresLabel.setVisibility(View.VISIBLE);
		} else {
			noStoreLayout.setVisibility(View.VISIBLE);
			allStoresRecycler.setVisibility(View.GONE);
			allStoresLabel.setVisibility(View.GONE);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Goes back on home, yet still returns the superclass result rather than true.
		if (item.getItemId() == android.R.id.home) {
			this.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
