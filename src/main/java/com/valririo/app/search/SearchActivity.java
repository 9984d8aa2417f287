/*
 * Search screen that sends queries through UserRepository and shows results in one of two places.
 * While the user types, results fill a dropdown of stores, gift cards and offers. After an
 * explicit submit or an initial query, results go to the tabbed ViewPager fragments. The
 * querySubmitted flag decides which path onSearchResult takes: submitQuery sets it, while
 * onQueryTextSubmit and searchInitialQuery clear it. A launching intent may carry a query and tab
 * index, which setupViews reads before the first search runs.
 */
package com.valririo.app.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.common.adapter.StoreDropdownAdapter;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.databinding.MainLayoutBinding;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

public class SearchActivity
        extends DDActivityNew
        implements SearchView.OnQueryTextListener,
        SearchView.OnSuggestionListener,
        MultiStateView.OnTapToRetryClickListener {

    private final String TAG = SearchActivity.class.getSimpleName();

    private UserRepository searchApi;
    private SearchRecentSuggestions recentSuggestions;

    private MainLayoutBinding binding;
    private View searchDropDownView;

    ItemAdapter searchAdapter = new ItemAdapter();

    private String query = "";

    private int tabIndex = 0;
    private SearchPagerAdapter pagerAdapter = null;
    /**
     * True when the latest request came from typing or a search intent (dropdown results). False
     * when it came from a submit or the initial query (tab results).
     */
    private boolean querySubmitted = false;

    @Override
    protected int getViewStubLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // The suggestion cursor row holds the saved query in SUGGEST_COLUMN_TEXT_1. Passing true
        // to setQuery submits it, which runs onQueryTextSubmit.
        Cursor cursor = (Cursor) binding.searchView.getSuggestionsAdapter().getItem(position);
        int index = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1);
        String suggestion = cursor.getString(index);
        binding.searchView.setQuery(suggestion, true);
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.action_search;
    }

    @Override
    protected boolean showHomeAsUp() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated by the base class into its view stub, and the binding is taken
        // from there. Everything below reads views through it.
        if (getBaseBinding().viewStub.getBinding() instanceof MainLayoutBinding) {
            binding = (MainLayoutBinding) getBaseBinding().viewStub.getBinding();
        }
        searchDropDownView = binding.layoutSearchDropDown.searchRootView;
        setToolbar(binding.toolbar);
        setupToolbar();

        // initApi must run before searchInitialQuery, which calls searchApi.search.
        initApi();
        setupViews();

        // Load search results
        searchInitialQuery();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A search intent delivered to this running instance goes through submitQuery. Its results
        // therefore land in the dropdown, and the query is saved as a recent suggestion.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            submitQuery(query);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the screen has no menu items.
        return true;
    }

    /**
     * Touch handler for the dark overlay. Clearing the text fires onQueryTextChange with an empty
     * string, which also hides the overlay. Returning true consumes the touch.
     */
    private boolean hideSuggestionsOnTouch(View view, MotionEvent event) {
        if (searchDropDownView != null) {
            searchDropDownView.setVisibility(View.GONE);
        }
        binding.searchView.setQuery("", false);
        AppUtils.hideKeyboard(view, SearchActivity.this);
        return true;
    }

    /**
     * Empty queries are ignored. Setting querySubmitted routes the coming result to the dropdown,
     * and the query is saved with an empty second line.
     */
    private void submitQuery(String query) {
        if (StringUtils.isEmpty(query)) {
            return;
        }
        this.query = query;
        querySubmitted = true;
        searchApi.search(query);
        recentSuggestions.saveRecentQuery(query, "");
    }

    private void styleTabs() {
        binding.tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.primary));
        binding.tabs.setBackgroundResource(R.color.text_white);
        binding.tabs.setTabTextColors(
                ContextCompat.getColor(this, R.color.secondary_text),
                ContextCompat.getColor(this, R.color.primary_dark)
        );
    }

    private void hideSearchDropDown() {
        if (searchDropDownView != null && searchDropDownView.getVisibility() == View.VISIBLE) {
            searchDropDownView.setVisibility(View.GONE);
        }
    }

    private boolean onPagerTouch(View view, MotionEvent event) {
        AppUtils.hideKeyboard(view, SearchActivity.this);
        return false;
    }

    private SearchPagerAdapter createPagerAdapter() {
        return new SearchPagerAdapter(this);
    }

    /**
     * Walks the view tree recursively and turns off all-caps on every TextView it finds, so tab
     * labels keep the case they were given. Any exception is printed and skipped.
     */
    private void disableAllCaps(View view) {
        try {

            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                int len = vg.getChildCount();
                for (int i = 0; i < len; i++) {
                    View v = vg.getChildAt(i);
                    if (v instanceof TextView) {
                        TextView child = (TextView) v;
                        child.setAllCaps(false);
                    } else {
                        disableAllCaps(v);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * The "search_query" and "tab" extras are read back in setupViews, and the tab value selects
     * the ViewPager page.
     */
    public static void startWithTab(Context context, String query, int tabIndex) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("search_query", query);
        intent.putExtra("tab", tabIndex);
        context.startActivity(intent);
    }

    private void showResults(Model model) {
        // Cleared first, so old sections vanish even when the method returns early below.
        searchAdapter.clear();
        if (StringUtils.isEmpty(this.query)) {
            return;
        }

        if (searchDropDownView == null) {
            return;
        }

        AppCompatTextView txtStoreOffers = searchDropDownView.findViewById(R.id.txtStoreOffer);
        AppCompatTextView txtNoResult = searchDropDownView.findViewById(R.id.txtNoResult);

        txtStoreOffers.setOnClickListener(v -> {
            onStoreOfferClick(v);
        });

        binding.layoutSearchDropDown.lottieLoader.setVisibility(View.GONE);

        // Each non-empty list shows the dropdown and overlay and hides the no-result text, so any
        // one kind of result is enough to show the panel.
        if (ListUtils.isNotEmpty(model.stores)) {
            searchDropDownView.setVisibility(View.VISIBLE);
            binding.darkView.setVisibility(View.VISIBLE);
            binding.layoutSearchDropDown.recyclerView.setVisibility(View.VISIBLE);
            txtNoResult.setVisibility(View.GONE);

            String header = "'"+this.query+"'" + getString(R.string.txt_in_stores);
            searchAdapter.addItem(new StoreDropdownAdapter(this,header, model.stores, "store", this));
        }
        // Stores are added before gift cards. When both exist, stores are item 0 and gift cards
        // item 1; gift cards alone are item 0. addItem notifies each insertion itself.

        if (ListUtils.isNotEmpty(model.giftCards)) {
            searchDropDownView.setVisibility(View.VISIBLE);
            binding.darkView.setVisibility(View.VISIBLE);
            binding.layoutSearchDropDown.recyclerView.setVisibility(View.VISIBLE);
            txtNoResult.setVisibility(View.GONE);
            String header = "'"+this.query+"'"+ getString(R.string.txt_in_gc);
            searchAdapter.addItem(new StoreDropdownAdapter(this, header, model.giftCards, "gift_card", this));

        }

        if (ListUtils.isNotEmpty(model.offers)) {
            searchDropDownView.setVisibility(View.VISIBLE);
            binding.darkView.setVisibility(View.VISIBLE);
            txtNoResult.setVisibility(View.GONE);

            binding.layoutSearchDropDown.groupOffers.setVisibility(View.VISIBLE);
            // Offers are not listed in the dropdown. Only a link labelled with the query appears,
            // and it opens the offers tab through onStoreOfferClick.
            txtStoreOffers.setText("`"+this.query+"` Offers");
        } else {
            binding.layoutSearchDropDown.groupOffers.setVisibility(View.GONE);
        }

        // With all three lists empty, the recycler is hidden and only the no-result text shows.
        if (ListUtils.isEmpty(model.stores) && ListUtils.isEmpty(model.giftCards) && ListUtils.isEmpty(model.offers)) {
            searchDropDownView.setVisibility(View.VISIBLE);
            binding.darkView.setVisibility(View.VISIBLE);
            binding.layoutSearchDropDown.recyclerView.setVisibility(View.GONE);
            txtNoResult.setVisibility(View.VISIBLE);
        }
    }

    private void onStoreOfferClick(View v) {
        // Starts SearchActivity with the current query, opening tab index 3.
        startWithTab(this, this.query,3);
    }

    private void initPager() {
        // Guarded so the adapter and tab setup run only once. Setting the offscreen limit to the
        // page count keeps every page's fragment alive, so notifyFragments can reach each one.
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter();
            styleTabs();
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            binding.tabs.setupWithViewPager(binding.viewPager);
            disableAllCaps(binding.tabs);
        }
    }

    /**
     * Pages whose fragment is not a SearchTabFragment are skipped.
     */
    private void notifyFragments(Model model) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragmentAt(i);
            if (fragment instanceof SearchTabFragment) {
                ((SearchTabFragment) fragment).updateResults(model);
            }
        }
    }

    @Override
    public void onError(String message, ApiError errorType) {
        dismissProgressDialog();
        showError(message);
    }

    protected void setupViews() {
        initPager();

        // Intent extras replace the default query, and the tab falls back to 0 when no "tab" extra
        // is present.
        query = getIntent().getStringExtra("search_query");
        tabIndex = getIntent().getIntExtra("tab", 0);

        showEmptyState(getString(R.string.search_by_store_category_text), R.drawable.store_search_icon);

        recentSuggestions = new SearchRecentSuggestions(this, "com.valririo.app.search.MySuggestionProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
        binding.searchView.setIconifiedByDefault(false);
        binding.searchView.setQueryRefinementEnabled(true);
        binding.searchView.requestFocus(View.FOCUS_BACKWARD);
        // This works only after initPager has attached the adapter, which is why initPager runs
        // first.
        binding.viewPager.setCurrentItem(tabIndex);

        if (StringUtils.hasValue(query)) {
            binding.searchView.setQuery(query, true);
        }
        // The listener is attached after the setQuery call above, so that programmatic text does
        // not reach this activity's listener methods. The initial search is made by
        // searchInitialQuery instead.
        binding.searchView.setOnQueryTextListener(this);

        Log.e(TAG, "mSearchDropDownView is Null : " + (searchDropDownView == null));
        if (searchDropDownView != null) {
            searchDropDownView.setVisibility(View.GONE);
        }
        binding.darkView.setVisibility(View.GONE);
        binding.layoutSearchDropDown.recyclerView.setAdapter(searchAdapter);
        // Hides the keyboard when results are touched. Returning false lets the list still scroll
        // and take clicks.
        binding.layoutSearchDropDown.recyclerView.setOnTouchListener(this::onPagerTouch);
        binding.darkView.setOnTouchListener(this::hideSuggestionsOnTouch);

    }

    public void showError(String message) {
        // error state
        binding.multiStateContentView.setState(3);
        binding.multiStateContentView.setGeneralErrorTitleString(message);
    }

    public void showEmptyState(String results, int resource) {
        // empty state
        binding.multiStateContentView.setState(4);
        binding.multiStateContentView.setNoDataString(results, resource);
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit returns false and does nothing here. Otherwise querySubmitted is
        // cleared, so the result is routed to the tab fragments rather than the dropdown.
        if (query.length() > 0) {
            showProgressDialog(false);
            AppUtils.hideKeyboard(binding.searchView, this);

            if (searchDropDownView != null && searchDropDownView.getVisibility() == View.VISIBLE) {
                Log.e(TAG, "mSearchDropDownView != null && mSearchDropDownView.getVisibility() == View.VISIBLE");
                searchDropDownView.setVisibility(View.GONE);
                binding.darkView.setVisibility(View.GONE);
            }
            this.query = query;
            querySubmitted = false;
            searchApi.search(query);
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Searches only from three characters up. For "ab" the dropdown hides; for "abc" the
        // loader shows and a request is sent. Every keystroke past two sends a request and saves a
        // recent suggestion.
        if (newText.length() > 2) {
            binding.layoutSearchDropDown.recyclerView.setVisibility(View.GONE);
            binding.layoutSearchDropDown.groupOffers.setVisibility(View.GONE);
            if (searchDropDownView != null) {
                searchDropDownView.setVisibility(View.VISIBLE);
            }
            binding.darkView.setVisibility(View.VISIBLE);
            binding.layoutSearchDropDown.lottieLoader.setVisibility(View.VISIBLE);
            submitQuery(newText);
        } else {
            if (searchDropDownView != null) {
                searchDropDownView.setVisibility(View.GONE);
            }
            binding.darkView.setVisibility(View.GONE);
        }
        return true;
    }

    protected void searchInitialQuery() {
        // Clears the flag so the result goes to the tabs. The loading state shows only when there
        // is a query to search.
        querySubmitted = false;
        if (StringUtils.hasValue(query)) {
            showLoading();
            searchApi.search(this.query);
        }
    }

    protected void initApi() {
        searchApi = new UserRepository().setSearchListener(this);
    }

    @Override
    public void onSelectionChanged(String type) {
        Log.e(TAG, "SearchActivity ViewAll");
        if (type.equals("store")) {
            binding.viewPager.setCurrentItem(2);
            onQueryTextSubmit(query);
        } else {
            binding.viewPager.setCurrentItem(1);
        }
        onQueryTextSubmit(query);
        hideSearchDropDown();
    }

    @Override
    public void onSearchResult(Model model) {
        dismissProgressDialog();

        // The flag chooses the path: the dropdown when set, otherwise the content state plus an
        // update to each tab fragment. That update is posted to the pager's queue rather than run
        // inline.
        if (querySubmitted) {
            if (searchDropDownView != null) {
                searchDropDownView.setVisibility(View.VISIBLE);
            }
            binding.darkView.setVisibility(View.VISIBLE);
            showResults(model);
        } else {
            resetState();
            binding.viewPager.post(() -> notifyFragments(model));
        }
    }

    @Override
    public void onRetry() {
        searchInitialQuery();
    }

    @Override
    protected String getScreenName() {
        return "Search";
    }

    public void resetState() {
        // content state
        binding.multiStateContentView.setState(0);
    }

    public void showLoading() {
        // loading state
        binding.multiStateContentView.setState(1);
    }

}
