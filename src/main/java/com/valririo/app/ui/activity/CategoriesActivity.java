/*
 * Shows the category listing. onCreate asks CategoryPresenter to fetch categories, and the
 * presenter answers through the CategoryView callbacks. onCategoriesLoaded parses the JSON reply
 * into Category lists for a vertical "All" list and a horizontal "Top" list, and updates the
 * unread notification count in UserPreferences when the reply has one. showError and the
 * parse-failure path switch to the no-connection layout, and its retry button has its own
 * listener. The toolbar SearchView opens SearchStoreActivity for non-empty queries. Leaving by
 * back or onStop passes request tags to the AnalyticsManager request queue.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.SupportFloatingActionsMenu;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valririo.app.R;
import com.valririo.app.domain.Category;
import com.valririo.app.domain.CategoriesData;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.presenter.CategoryPresenter;
import com.valririo.app.presenter.CategoryView;
import com.valririo.app.ui.adapter.CategoryAdapter;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.SearchViewHelper;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, CategoryView{

    private static final String TAG = CategoriesActivity.class.getSimpleName();

    private UserPreferences userPrefs;
    private SearchView searchView;
    private RecyclerView topRecycler;
    private RecyclerView allRecycler;

    private TextView topLabel;
    private TextView allLabel;
    private TextView messageText;
    private CardView categoriesCard;

    /**
     * progressLayout, noInternetLayout and scrollView act as three alternative screen states.
     * showContent and onCategoriesLoaded switch between them.
     */
    LinearLayout progressLayout;

    private AVLoadingIndicatorView progressBar;

    private SupportFloatingActionsMenu fabMenu;

    private com.google.android.gms.common.api.n apiClient;
    LinearLayout noInternetLayout;
    private NestedScrollView scrollView;
    private Button retryButton;
    private CategoriesData categoryInfo;

    /**
     * An empty list puts no_categories_found in messageText instead of showing a list. A non-empty
     * list goes into a fixed-size horizontal LinearLayoutManager with an adapter tagged "Top".
     */
    private void showTopCategories(List<Category> topCategories) {
        if (topCategories.size() > 0) {
            topLabel.setText(getString(R.string.text_top_categories));
            progressLayout.setVisibility(View.GONE);
            topRecycler.setVisibility(View.VISIBLE);
            topRecycler = (RecyclerView) findViewById(R.id.topCategoryRecyclerView);

            topRecycler.setHasFixedSize(true);

            final LinearLayoutManager layoutManager
                    = new LinearLayoutManager(CategoriesActivity.this,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            topRecycler.setLayoutManager(layoutManager);

            RecyclerView.Adapter adapter = new CategoryAdapter(this, "Top", topCategories);
            topRecycler.setAdapter(adapter);
        } else {
            showMessage(getString(R.string.no_categories_found));
        }
    }

    private void showAllCategories(List<Category> allCategories) {
        if (allCategories.size() > 0) {

            categoriesCard.setVisibility(View.VISIBLE);
            allLabel.setText(getString(R.string.text_all_categories));
            progressLayout.setVisibility(View.GONE);
            allRecycler = (RecyclerView) findViewById(R.id.allCategoryRecyclerView);
            allRecycler.setVisibility(View.VISIBLE);

            // Nested scrolling is turned off and the size is not fixed, so the list takes its full
            // height and the outer NestedScrollView does the scrolling for the whole page.
            allRecycler.setNestedScrollingEnabled(false);
            allRecycler.setHasFixedSize(false);
            allRecycler.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            final LinearLayoutManager layoutManager
                    = new LinearLayoutManager(CategoriesActivity.this);
            allRecycler.setLayoutManager(layoutManager);
            RecyclerView.Adapter adapter = new CategoryAdapter(this, "All", allCategories);
            allRecycler.setAdapter(adapter);


        } else {
            showMessage(getString(R.string.no_categories_found));
        }
    }

    /**
     * Only the spinner is hidden and the text set here; progressLayout's own visibility is left as
     * it is.
     */
    private void showMessage(String msg) {
        progressBar.setVisibility(View.GONE);
        messageText.setText(msg);
    }

    private void initViews() {
        categoriesCard = (CardView) findViewById(R.id.card2);
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        fabMenu = (SupportFloatingActionsMenu) findViewById(R.id.supportFloatingActionsMenu);

        topLabel = (TextView) findViewById(R.id.topCategoryTextView);
        allLabel = (TextView) findViewById(R.id.allCategoryTextView);

        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);

        messageText = (TextView) findViewById(R.id.textView);

        topRecycler = (RecyclerView) findViewById(R.id.topCategoryRecyclerView);

        // Both lists start hidden and are shown only by showTopCategories or showAllCategories
        // once data arrives. onCategoriesLoaded's error path relies on allRecycler's visibility.
        topRecycler.setVisibility(View.GONE);
        allRecycler = (RecyclerView) findViewById(R.id.allCategoryRecyclerView);
        allRecycler.setVisibility(View.GONE);

        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new RetryClickListener3(this));
    }

    @Override
    public void showError(com.a.a.af error) {
        progressLayout.setVisibility(View.GONE);
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof com.a.a.o) {
                showContent(false);
                messageText.setText(getString(R.string.no_internet_connection));

            } else if (error instanceof com.a.a.ad) {
                showContent(false);
                //show response
                messageText.setText(AppUtils.getErrorMessage(error, this));
            } else if (error instanceof com.a.a.ae) {
                showContent(false);
                messageText.setText(getString(R.string.time_out_error));
            } else {
                showContent(false);
                messageText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A query such as "shoes" starts SearchStoreActivity with the extra "search key" =
        // "shoes". An empty submission only shows a toast. Returning false leaves the SearchView's
        // default submit handling in place.
        if (query.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("search key", query);
            Intent intent = new Intent(CategoriesActivity.this, SearchStoreActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(CategoriesActivity.this, getString(R.string.please_enter_word), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onRequestFailed(com.a.a.af error) {

    }

    /**
     * The progress layout is hidden in both cases. true shows the scrolling content; false shows
     * the no-connection layout with its retry button.
     */
    public void showContent(boolean showContent) {
        if (showContent) {
            noInternetLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onCategoriesLoaded(String response) {

        // The content is made visible before parsing, so a parse failure has to hide it again in
        // the catch block.
        progressLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            categoryInfo = new CategoriesData(jsonObject);
            // The stored count is changed only when the key is present; otherwise the earlier
            // value stays.
            if (jsonObject.has("unread_notification_count")) {
                userPrefs.setUnreadNotificationCount(jsonObject.getInt("unread_notification_count"));
            }

            JSONArray allCategoryJsonArray = jsonObject.getJSONArray("categories");
            List<Category> allCategories = new ArrayList<>();
            // Each "categories" entry must have all six string keys. One missing key throws before
            // showAllCategories runs, so a partial list is never shown.
            for (int a = 0; a < allCategoryJsonArray.length(); a++) {
                JSONObject categoryJsonObject = allCategoryJsonArray.getJSONObject(a);
                Category category = new Category();
                category.name = categoryJsonObject.getString("name");
                category.slug = categoryJsonObject.getString("slug");
                category.storesSize = categoryJsonObject.getString("stores_size");
                category.offersSize = categoryJsonObject.getString("offers_size");
                category.iconUrl = categoryJsonObject.getString("icon_url");
                category.colorCode = categoryJsonObject.getString("color_code");

                allCategories.add(category);
            }
            showAllCategories(allCategories);


            List<Category> topCategories = new ArrayList<>();
            JSONArray topCategoryJsonArray = jsonObject.getJSONArray("top_categories");
            // Top entries read only four keys, leaving storesSize and offersSize unset. This list
            // is parsed after the "All" list is already displayed.
            for (int c = 0; c < topCategoryJsonArray.length(); c++) {
                JSONObject categoryJsonObject = topCategoryJsonArray.getJSONObject(c);
                Category category = new Category();
                category.name = categoryJsonObject.getString("name");
                category.slug = categoryJsonObject.getString("slug");
                category.iconUrl = categoryJsonObject.getString("icon_url");
                category.colorCode = categoryJsonObject.getString("color_code");
                topCategories.add(category);
            }
            showTopCategories(topCategories);
        } catch (JSONException e) {
            e.printStackTrace();
            // The error layout appears only if the "All" list is not showing. For example, if
            // three valid "categories" load but "top_categories" is missing, the list stays and no
            // error text appears.
            if (allRecycler.getVisibility() != View.VISIBLE) {
                showContent(false);
                messageText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void onResponseIgnored(String response) {

    }

    @Override
    public void onBackPressed() {
        // When fabMenu.e() returns true, only fabMenu.a() runs and the screen stays open.
        // Otherwise the exit hook runs, the presenter's request tag goes to the request queue's a
        // method, and the activity finishes.
        if (fabMenu.e()) {
            fabMenu.a();
        } else {

            AppUtils.onScreenExit();
            Log.e("Data",""+ categoryPresenter.getRequestTag());
            AnalyticsManager.getInstance().getRequestQueue().a(categoryPresenter.getRequestTag());
            super.onBackPressed();
            finish();
        }
    }


    /**
     * Assigned in onCreate and read again in onBackPressed for its request tag.
     */
    CategoryPresenter categoryPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        AppUtils.trackScreen(this, "Category");

        apiClient = new com.google.android.gms.common.api.o(this)
                .a(com.google.android.gms.a.d.a)
                .b();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initViews();
        userPrefs = new UserPreferences(this);
        categoryPresenter = new CategoryPresenter(this, this);
        // The fetch starts only after initViews and userPrefs are set, because its callbacks write
        // to those views and to userPrefs.
        categoryPresenter.fetchCategories();
        AppUtils.setupFloatingMenu(this, fabMenu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_store, menu);
        // The menu's first item is hidden. The SearchView is built in code and handed to
        // SearchViewHelper along with the menu and a hint string.
        menu.getItem(0).setVisible(false);
        searchView = new SearchView(this);
        SearchViewHelper.setupSearchView(searchView, this, menu,getString(R.string.search_by_store_category_text));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onStop() {
        // The queue is checked for null before the fixed tag "get Category" is passed to its a
        // method.
        if (AnalyticsManager.getInstance().getRequestQueue() != null) {
            AnalyticsManager.getInstance().getRequestQueue().a("get Category");
        }
        super.onStop();
    }

}
