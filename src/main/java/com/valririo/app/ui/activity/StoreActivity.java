/*
 * Shows a paged list of stores fetched through StorePresenter and handles the responses, errors
 * and filter results that come back. onCreate sets up views, session and presenter, then requests
 * page 1. Each response arrives in onComplete, which either opens store details or passes it to
 * parseStores; that method replaces the list on a first page and appends to it on later pages. The
 * page counter, the shared store list and the FilterHolder singleton's filterApplied flag decide
 * whether a request uses the plain store URL or the saved filter URL. The filter screen is started
 * with request code 5, and its result restarts paging from page 1.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SupportFloatingActionsMenu;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.gc;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valririo.app.R;
import com.valririo.app.domain.AppIndexData;
import com.valririo.app.domain.UserSession;
import com.valririo.app.domain.holder.FilterCategory;
import com.valririo.app.domain.holder.FilterHolder;
import com.valririo.app.domain.holder.StoreDetailsHolder;
import com.valririo.app.domain.model.Store;
import com.valririo.app.presenter.ResponseListener;
import com.valririo.app.presenter.StorePresenter;
import com.valririo.app.ui.adapter.StoreAdapter;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtil;
import com.valririo.app.util.JsonUtils;
import com.valririo.app.util.NetworkUtil;
import com.valririo.app.util.SearchViewUtil;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends android.support.v7.a.ag implements gc, ResponseListener {

    static final String TAG = StoreActivity.class.getSimpleName();
    private Toolbar toolbar;
    private NestedScrollView nestedScrollView;
    private Menu optionsMenu;
    private AVLoadingIndicatorView progressBar;
    CoordinatorLayout coordinatorLayout;
    private TextView filterIndicator, emptyTextView;
    LinearLayout noInternetLayout;
    LinearLayout progressBarLayout;
    private ImageView noInternetImage;
    private TextView messageText;
    private UserSession userSession;
    private RelativeLayout mainLayout;
    private SupportFloatingActionsMenu fabMenu;
    private Button retryButton;
    private SearchView searchView;
    /**
     * Page to request next; reset to 1 whenever a fresh unfiltered or filtered listing starts.
     */
    int pageNumber = 1;
    /**
     * Backing list shared with StoreAdapter; besides Store objects its last slot can hold a null
     * end marker set by appendStores.
     */
    ArrayList storeList = new ArrayList<>();
    List topStores = new ArrayList<>();
    private com.google.android.gms.common.api.n googleApiClient;
    private AppIndexData storeData;

    RecyclerView storeRecyclerView;
    StoreAdapter storeAdapter;

    /**
     * Filter URL from the filter screen, kept so that later pages of a filtered listing reuse the
     * same query.
     */
    private String filterUrl;
    private ArrayList selectedFilters = new ArrayList<>();
    /**
     * Set to true when a page held 20 or more stores, and false on a shorter or empty page or on a
     * paging error.
     */
    boolean hasMoreData = false;

    //Store presenter
    private StorePresenter storePresenter;

    @Override
    protected void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.e();
        }
    }

    @Override
    protected void onStop() {

        // storeData is set only by parseStores, so the index call runs only after a list response
        // was parsed; the index call uses the client and so comes before g().
        if (googleApiClient != null) {
            if (storeData != null) {
                com.google.android.gms.a.d.c.b(googleApiClient, AppUtil.getIndexAction(storeData));
            }
            googleApiClient.g();
        }

        // The tracker may be absent, so the stop event is recorded only when one exists.
        if (AnalyticsManager.getInstance().getTracker() != null) {
            AnalyticsManager.getInstance().getTracker().track("get store data");
        }
        super.onStop();
    }

    /**
     * Unlike the error state from setContentVisible(false), this keeps the retry button hidden,
     * because an empty result is not something a retry would change.
     */
    private void showEmptyState(String emptyText) {
        mainLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.GONE);
        noInternetImage.setImageResource(R.drawable.nostore);
        messageText.setText(emptyText);
        retryButton.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        AppUtil.trackScreen(this, "Store");

        // The client is built before the first request, so parseStores can use it as soon as page
        // 1 arrives.
        googleApiClient = new com.google.android.gms.common.api.o(this).a(com.google.android.gms.a.d.a).b();
        // Views must exist before loadStores, because its callbacks write to the progress, message
        // and list views.
        initViews();
        setupToolbar();
        // user session
        userSession = new UserSession(this);
        // Setting store presenter
        storePresenter = new StorePresenter(this, this);

        // Must follow the creation of userSession and storePresenter; loadStores uses both, and
        // calling it earlier would dereference null fields.
        loadStores();
        AppUtil.setupFabMenu(this, fabMenu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept in a field because initFilterItem reads optionsMenu rather than taking the menu as
        // a parameter.
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_store, menu);
        searchView = new SearchView(this);
        SearchViewUtil.setupSearchView(searchView, this, menu, this.getString(R.string.search_by_store_category_text));
        searchView.setOnQueryTextListener(this);

        initFilterItem();
        return true;
    }

    private void filterStores(String stringBuilder) {

        // Marking the filter as applied makes loadNextPage keep sending filterUrl for later pages
        // instead of the plain store URL.
        FilterHolder.getInstance().setFilterApplied(true);
        pageNumber = 1;
        storePresenter.fetchFilteredStores(stringBuilder, "store_filter", userSession.getAccessToken(), pageNumber);
    }

    public void updateFilterBadge() {

        if (filterIndicator != null) {
            // The badge appears only when there are selections and the filter is applied; with
            // selections but no applied filter, its visibility is left as it was.
            if (FilterHolder.getInstance().getSelectedCategories().size() > 0 || FilterHolder.getInstance().getSelectedStores().size() > 0) {

                if(FilterHolder.getInstance().filterApplied) {
                    filterIndicator.setVisibility(View.VISIBLE);
                }

            } else {
                filterIndicator.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        fabMenu = (SupportFloatingActionsMenu) findViewById(R.id.supportFloatingActionsMenu);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        messageText = (TextView) findViewById(R.id.textView);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.myFrameLayout);
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        noInternetImage = (ImageView) findViewById(R.id.noInternetImage);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        mainLayout.setVisibility(View.GONE);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new RetryClickListener(this));

        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        storeRecyclerView = (RecyclerView) findViewById(R.id.allStoreRecyclerView);
        storeRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        storeRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Empties the selections held in the FilterHolder singleton so that they do not carry over to
     * the next instance; onDestroy calls it.
     */
    final void clearCache() {
        FilterHolder.getInstance().getSelectedCategories().clear();
        FilterHolder.getInstance().getSelectedStores().clear();
        FilterHolder.getInstance().checkedCategories.clear();
        FilterHolder.getInstance().checkedStores.clear();
    }

    /**
     * Restarts the unfiltered listing: page 1 and filterApplied false, so later pages also take
     * the unfiltered branch of loadNextPage.
     */
    final void loadStores() {

        pageNumber=1;
        FilterHolder.getInstance().setFilterApplied(false);
        storePresenter.fetchStores("https://api.store.example/api/v1/stores.json?device_type=android", "store", userSession.getAccessToken(), pageNumber);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        android.support.v7.a.a_2 actionBar = h();
        if (actionBar != null) {
            actionBar.a(getString(R.string.tab_title_stores));
            actionBar.c(true);
        }
    }

    /*
         * Open Filter
         */
    private void openFilter() {

        // Request code 5 is the value that onActivityResult checks for.
        Intent allService = new Intent(this, StoreFilterActivity.class);
        allService.putExtra("type", "store");
        startActivityForResult(allService, 5);
    }

    /**
     * Requests pageNumber as it currently stands, and chooses the URL by FilterHolder's
     * filterApplied flag so that paging continues in the same mode as page 1.
     */
    public void loadNextPage(int currentPage) {

        Log.d(TAG, "getNextPageData - pageNumber : " + pageNumber);
        if(FilterHolder.getInstance().filterApplied) {
            storePresenter.fetchFilteredStores(filterUrl, "store_filter", userSession.getAccessToken(), pageNumber);
        }else {
            storePresenter.fetchStores("https://api.store.example/api/v1/stores.json?device_type=android", "store", userSession.getAccessToken(), pageNumber);
        }
    }

    @Override
    public void onError(com.a.a.af error, String requestTag, int skipCount) {

        // A failure on the first page replaces the whole screen with an error state; on later
        // pages the list stays on screen and only the footer shows the message.
        if (pageNumber == 1) {

            progressBarLayout.setVisibility(View.GONE);
            if (error != null) {
                Log.e(TAG, error.toString());
                // Each recognised error class maps to its own message; any other class falls
                // through to the generic message. A null error on page 1 only hides the progress
                // bar.
                if (error instanceof com.a.a.o) {
                    setContentVisible(false);
                    messageText.setText(getString(R.string.no_internet_connection));

                } else if (error instanceof com.a.a.ad) {
                    setContentVisible(false);
                    messageText.setText(AppUtil.getErrorMessage(error, this));
                } else if (error instanceof com.a.a.ae) {
                    setContentVisible(false);
                    messageText.setText(getString(R.string.time_out_error));
                } else {
                    setContentVisible(false);
                    messageText.setText(getString(R.string.somthing_went_wrong));
                }
            }
        } else {
            storeAdapter.setLoaded();
            // A failed later page stops further paging until a new listing starts.
            hasMoreData = false;
            if (error != null) {
                if (storeAdapter != null) {
                    Log.e(TAG, error.toString());
                    if (error instanceof com.a.a.o) {
                        storeAdapter.showFooterMessage(getString(R.string.no_internet_connection));

                    } else if (error instanceof com.a.a.ad) {
                        storeAdapter.showFooterMessage(AppUtil.getErrorMessage(error, this));
                    } else if (error instanceof com.a.a.ae) {
                        storeAdapter.showFooterMessage(getString(R.string.time_out_error));
                    } else {
                        storeAdapter.showFooterMessage(getString(R.string.somthing_went_wrong));
                    }
                }
            }
        }
    }

    /**
     * Drops the list's last entry, then appends the new page. For example, 21 entries with a
     * trailing slot give previousSize 21; index 20 is removed and 20 stores are added, making 40,
     * so the adapter call receives start 20 and count 19.
     */
    public void appendStores(ArrayList morecategories) {

        if (morecategories.size() > 0) {

            int previousSize = storeList.size();
            storeList.remove(previousSize - 1);
            storeList.addAll(morecategories);
            storeAdapter.setLoaded();
            storeRecyclerView.getAdapter().a(previousSize - 1, storeList.size() - previousSize);

            // A full page (20 or more) means more may follow; a shorter page ends paging and
            // appends a null entry at the end for the no-more-data footer.
            if (morecategories.size() >= 20) {
                hasMoreData = true;
            } else {
                hasMoreData = false;
                storeList.add(null);
                storeAdapter.d(storeList.size() - 1);
                storeAdapter.showFooterMessage(getString(R.string.no_more_data));
            }

        } else {
            // An empty page also ends paging; the trailing entry becomes the end marker.
            hasMoreData = false;
            storeAdapter.setLoaded();
            // Here the existing last slot is overwritten with null instead of being removed and
            // re-added.
            storeList.set(storeList.size() - 1, null);
            storeAdapter.showFooterMessage(getString(R.string.no_more_data));

        }
    }

    /**
     * Reads the storeList field rather than the stores parameter; parseStores assigns the field
     * first, so both hold the same list. With 20 stores hasMoreData becomes true; with 12 it
     * becomes false.
     */
    public void showStores(ArrayList stores, ArrayList topStoreList) {
        if (storeList.size() > 0) {
            storeAdapter = new StoreAdapter(storeList, StoreActivity.this, "all_store", false, storeRecyclerView, topStoreList, false);
            storeRecyclerView.setAdapter(storeAdapter);
            storeRecyclerView.setVisibility(View.VISIBLE);

            if (storeList.size() >= 20) {
                hasMoreData = true;
            } else {
                hasMoreData = false;
            }
        } else {
            showEmptyState(getString(R.string.no_store_text));
        }

        // An empty first page shows the empty state without creating an adapter, so the load-more
        // listener is attached only when an adapter exists.
        if (storeAdapter != null) {
            storeAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        }

    }

    @Override
    public void onComplete(JSONObject response, String requestTag, int skipCount) {

        Log.d(TAG, "onComplete, IsProgressbar visible :" + progressBarLayout.isShown());

        /*
         * Hide progress bar
         */
        progressBarLayout.setVisibility(View.GONE);

        // The main layout is shown before parsing, so it stays visible even if parsing throws;
        // such exceptions are only printed.
        mainLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);

        try {
            if (response.has("unread_notification_count")) {

                userSession.setUnreadNotificationCount(response.getInt("unread_notification_count"));
            }

            // Store details are passed to the next screen through the StoreDetailsHolder singleton
            // rather than through the intent.
            if ("store_details".equalsIgnoreCase(requestTag)) {
                StoreDetailsHolder.getInstance().setStoreDetails(response);
                startActivity(new Intent(this, StoreDetailsActivity.class));

            } else {
                parseStores(response, requestTag, skipCount);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean a(String query) {
        if (query.length() > 0) {
            Log.d(TAG, "onQueryTextSubmit");
            Bundle bundle = new Bundle();
            bundle.putString("search key", query);
            Intent searchIntent = new Intent(this, SearchStoreActivity.class);
            searchIntent.putExtras(bundle);
            startActivity(searchIntent);
        } else {
            Log.d(TAG, "please_enter_word");
            Toast.makeText(this, getString(R.string.please_enter_word), Toast.LENGTH_SHORT).show();
        }
        // Returns false in both branches.
        return false;
    }

    @Override
    public boolean b(String newText) {
        return false;
    }

    public void parseStores(JSONObject response, String requestTag, int skipCount) throws JSONException {

        // Assigning storeData here is what lets onStop run its matching index call with the same
        // data.
        storeData = new AppIndexData(response);
        com.google.android.gms.a.d.c.a(googleApiClient, AppUtil.getIndexAction(storeData));



        // adding top stores
        ArrayList topStores = new ArrayList<>();
        JSONArray topStoreArray = (JSONArray) JsonUtils.getValue(response, "top_stores");
        for (int i = 0; i < topStoreArray.length(); i++) {
            topStores.add(new Store(topStoreArray.getJSONObject(i)));
        }


        ArrayList stores = new ArrayList<>();
        JSONArray storesArray = JsonUtils.getJsonArray(response, "stores");
        if (storesArray.length() > 0) {
            for (int i = 0; i < storesArray.length(); i++) {

                stores.add(new Store(storesArray.getJSONObject(i)));
            }

        }


        /*
        * set category model
        * */

        ArrayList categoryList = new ArrayList<>();
        JSONArray categoryJsonArray = JsonUtils.getJsonArray(response, "categories");

        for (int i = 0; i < categoryJsonArray.length(); i++) {

            // Every response rebuilds the category list, with each category starting unchecked
            // (false).
            categoryList.add(new FilterCategory(categoryJsonArray.getJSONObject(i).getInt("id"), categoryJsonArray.getJSONObject(i).getString("name"), false));
        }

        FilterHolder.getInstance().categories = categoryList;


        // Only store list tags update the list; other tags just refresh the categories and the
        // index data above. A skipCount of 1 is taken as a first page, which replaces the list;
        // any other value appends.
        if ("store".equalsIgnoreCase(requestTag) || "store_filter".equalsIgnoreCase(requestTag)) {

            if (skipCount == 1) {

                storeList = stores;
                this.topStores = topStores;
                showStores(stores, topStores);

            } else {
                appendStores(stores);
            }
        }
    }

    /**
     * Passing false shows the error layout with the retry button; passing true shows the main
     * content.
     */
    public void setContentVisible(boolean isVisible) {
        if (isVisible) {
            noInternetLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    public void initFilterItem() {
        if (optionsMenu != null) {
            MenuItem filter = optionsMenu.findItem(R.id.action_filter);
            android.support.v4.view.as.b(filter, R.layout.layout_filter_selection);
            // The badge TextView is looked up inside the view obtained for the filter item, then
            // synced with FilterHolder right away.
            View filterItemView = android.support.v4.view.as.a(filter);

            filterItemView.setDrawingCacheEnabled(false);
            filterIndicator = (TextView) filterItemView.findViewById(R.id.filterIndicator);
            filterIndicator.setDrawingCacheEnabled(false);

            updateFilterBadge();
            new FilterShowcase(this, filterItemView, getString(R.string.action_filter));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Bundle bundle = data.getExtras();
                    filterUrl = bundle.getString("filter_url");
                    // An empty filter URL means the filter was cleared, so the unfiltered listing
                    // is reloaded from page 1.
                    if (TextUtils.isEmpty(filterUrl)) {
                        progressBarLayout.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                        loadStores();
                    } else {
                        Log.d(TAG, "Filtering stores");
                        pageNumber = 1;
                        // The list is cleared before the new adapter is created; an adapter is
                        // replaced only if one already existed, since without one showStores will
                        // create it.
                        storeList.clear();
                        if (storeAdapter != null) {
                            storeAdapter = new StoreAdapter(storeList, this, "all_store", false, storeRecyclerView, topStores, false);
                            storeRecyclerView.setAdapter(storeAdapter);
                        }
                        selectedFilters.clear();
                        progressBarLayout.setVisibility(View.VISIBLE);
                        noInternetLayout.setVisibility(View.GONE);
                        filterStores(filterUrl);
                    }
                } catch (ClassCastException ex) {
                    ex.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }

            }
        }
    }


    @Override
    public void onBackPressed() {

        // While fabMenu.e() holds, back calls fabMenu.a() and the activity stays open.
        if(fabMenu.e()){
            fabMenu.a();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean isHandled;
        int id = item.getItemId();
        if (id == R.id.action_filter) {

            // The filter screen opens only when a connection is present; otherwise a snackbar
            // shows the no-connection message.
            if (NetworkUtil.isConnected(this)) {

                openFilter();
            } else {
                AppUtil.showSnackbar(coordinatorLayout, getString(R.string.no_internet_connection));
            }
            isHandled = true;
        } else {

            // Home runs the same back handling, and the item is then still passed to the
            // superclass.
            if (id == android.R.id.home) {
                onBackPressed();
            }
            isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so the badge here already reflects a filter
        // applied through filterStores.
        updateFilterBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass call, so the shared filter selections are cleared once this
        // screen is destroyed.
        clearCache();
    }
}
