/*
 * Shows one category's detail screen. onCreate reads the slug, name, image and colour from the
 * launching intent and asks CategoryPresenter to load the category, which reports back through
 * onCategoryLoaded or onCategoryError. A successful load builds the two-page pager (stores at
 * index 0, offers at index 1), fills both fragments from the response, updates the tab labels and
 * the options menu, and puts the subcategory list into the shared AppCache. The filter menu item
 * opens StoreFilterActivity with request code 5, and onActivityResult turns that result into a
 * filtered store load. The AppCache filters, offers and categories are shared state that onDestroy
 * empties.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SupportFloatingActionsMenu;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.domain.Category;
import com.valririo.app.domain.CategoriesData;
import com.valririo.app.domain.Offer;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.domain.cache.AppCache;
import com.valririo.app.domain.model.Store;
import com.valririo.app.presenter.CategoryPresenter;
import com.valririo.app.presenter.CategoryView;
import com.valririo.app.ui.adapter.CategoryPagerAdapter;
import com.valririo.app.ui.fragment.OfferListFragment;
import com.valririo.app.ui.fragment.StoreListFragment;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetailActivity extends android.support.v7.a.ag implements CategoryView {

    /**
     * Set from the "category_slug" extra in onCreate and sent again with the filter URL in
     * onActivityResult.
     */
    String categorySlug;
    LinearLayout progressLayout;
    LinearLayout noInternetLayout;
    TabLayout tabLayout;
    CategoryPresenter categoryPresenter;
    /**
     * Null until onCreateOptionsMenu runs, so onCategoryLoaded and setupFilterMenu check it before
     * touching menu items.
     */
    Menu optionsMenu;

    private static final String TAG = CategoryDetailActivity.class.getSimpleName();

    private Toolbar toolbar;
    private ImageView coverImage;
    private ImageView categoryImage;

    /**
     * The order fixes the page indices: entry 0 is the stores page that showStores fills and entry
     * 1 the offers page that showOffers fills.
     */
    private int[] tabTitles = {R.string.tab_title_stores,R.string.tab_title_offers};
    private SupportFloatingActionsMenu filterMenu;
    private CoordinatorLayout coordinatorLayout;
    private CategoryPagerAdapter pagerAdapter;
    private TextView filterIndicator;
    private UserPreferences userPreferences;
    /**
     * Kept so that a restart after login in onActivityResult can hand the same extras to the new
     * instance.
     */
    private Bundle extras;
    private TextView categoryNameText;
    private Button retryButton;
    private TextView errorText;
    private com.google.android.gms.common.api.n apiClient;
    /**
     * Set only after a response parses in onCategoryLoaded; onStop treats a non-null value as the
     * sign that apiClient was used for this category.
     */
    private CategoriesData categoryDetail;
    private JSONArray storesJson;
    private List fragments = new CategoryFragmentList(this);

    /**
     * Adds the store count to the first tab label, turns each JSON entry into a Store and hands
     * the list to the page-0 fragment. For 12 entries the label becomes the stores title followed
     * by " (12)". For an empty array the label is left as it is, but an empty list is still passed
     * on.
     */
    private void showStores(JSONArray stores) {
        try {
            if (stores != null && stores.length() > 0 && tabLayout != null && tabLayout.a(0) != null) {
                tabLayout.a(0).a(getString(R.string.tab_title_stores) + " (" + stores.length() + ")");
            }
            List<Store> storeList = new ArrayList<>();
            for (int i = 0; i < stores.length(); i++) {
                JSONObject store = stores.getJSONObject(i);
                storeList.add(new Store(store));
            }
            // When fragment.m() is false, the parsed list is not delivered.
            Fragment fragment = pagerAdapter.a(0);
            if (fragment.m()) {
                ((StoreListFragment) fragment).setStores(storeList);
            }
        } catch (JSONException je) {
            // One malformed entry stops the whole update, so the stores parsed before it are not
            // shown either.
            je.printStackTrace();
        }
    }

    /**
     * Follows the same path as showStores for the offers page at index 1, except that the offers
     * tab label is set by onCategoryLoaded after this returns.
     */
    private void showOffers(JSONArray offers) {
        try {
            List<Offer> offerList = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                JSONObject store = offers.getJSONObject(i);
                offerList.add(new Offer(store));
            }

            Fragment fragment = pagerAdapter.a(1);
            if (fragment.m()) {
                ((OfferListFragment) fragment).setOffers(offerList);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Passing true hides the error layout and passing false shows it; every call in this file
     * passes false to reveal the error message.
     */
    private void setNoInternetVisible(boolean b) {
        if (b) {
            noInternetLayout.setVisibility(View.GONE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has to run before any presenter callback, because the load and error handlers use
     * progressLayout, noInternetLayout and errorText without null checks.
     */
    private void bindViews() {
        categoryImage = (ImageView) findViewById(R.id.categoryImage);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.myFrameLayout);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        filterMenu = (SupportFloatingActionsMenu) findViewById(R.id.supportFloatingActionsMenu);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        errorText = (TextView) findViewById(R.id.textView);
        retryButton = (Button) findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new CategoryRetryClickListener(this));
        categoryNameText = (TextView) findViewById(R.id.categoryName);
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            a(toolbar);

            android.support.v7.a.a_2 ab = h();
            if (ab != null) {
                ab.c(true);
                ab.b(true);
                ab.d(true);
                ab.a(false);
                ab.e(true);
            }
        }
        // The activity title is left empty; the category name appears in categoryNameText, which
        // onCreate fills.
        this.setTitle("");
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        // Hide the title while the toolbar is expanded
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Runs on every successful load, so each call creates a new CategoryPagerAdapter over the same
     * fragments list and links tabLayout to the pager again. It also assigns tabLayout, which
     * showStores checks before changing a label.
     */
    private void setupViewPager() {
        List<String> tabHeaders = new ArrayList<>();
        for (int tabHeaderString : tabTitles) {
            tabHeaders.add(getString(tabHeaderString));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        pagerAdapter = new CategoryPagerAdapter(f(), fragments, tabHeaders);
        pager.setAdapter(pagerAdapter);
        pager.setOffscreenPageLimit(pager.getAdapter().b());
        pager.a(new CategoryPageChangeListener(this));
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void onCategoryError(com.a.a.af error) {
        if (error != null) {
            Log.e(TAG, error.toString());
            progressLayout.setVisibility(View.GONE);
            if (error instanceof com.a.a.o ) {
                setNoInternetVisible(false);
                errorText.setText(getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ad) {
                setNoInternetVisible(false);
                errorText.setText(AppUtils.getErrorMessage(error, this));
            } else if (error instanceof com.a.a.ae) {
                setNoInternetVisible(false);
                errorText.setText(getString(R.string.time_out_error));
            } else {
                setNoInternetVisible(false);
                errorText.setText(getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void showErrorSnackbar(com.a.a.af error) {
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof com.a.a.o ) {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ad) {
                AppUtils.showSnackbar(coordinatorLayout, AppUtils.getErrorMessage(error, this));
            } else if (error instanceof com.a.a.ae) {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.time_out_error));
            } else {
                AppUtils.showSnackbar(coordinatorLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void onCategoryLoaded(String response) {
        // Both layouts are hidden before parsing starts, so even a response that fails to parse
        // clears the progress and error views.
        progressLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        try {
            JSONObject sub_categories = new JSONObject(response);
            categoryDetail = new CategoriesData(sub_categories);

            // apiClient is used here with an action built from categoryDetail; onStop repeats that
            // pairing only when categoryDetail is set, which means only after a load got this far.
            apiClient.e();
            com.google.android.gms.a.d.c.a(apiClient, AppUtils.buildAppIndexAction(categoryDetail));

            // The unread count is optional and is saved to UserPreferences only when the key is
            // present.
            if (sub_categories.has("unread_notification_count")) {
                userPreferences.setUnreadNotificationCount(sub_categories.getInt("unread_notification_count"));
            }
            if (sub_categories.has("category")) {
                JSONObject category = sub_categories.getJSONObject("category");
                // Without "banner_image_url", bannerUrl stays null and the image request is still
                // made, with R.drawable.banner_placeholder passed in.
                String bannerUrl = null;
                if(category.has("banner_image_url"))
                    bannerUrl = category.getString("banner_image_url");
                com.c.a.ak.a(this).a(bannerUrl).a(R.drawable.banner_placeholder).a(coverImage);
            }

            setupViewPager();

            JSONArray sub_categoryArray = sub_categories.getJSONArray("sub_categories");
            List<Category> cats = new ArrayList<>();
            for(int j=0;j<sub_categoryArray.length();j++){
                JSONObject category = sub_categoryArray.getJSONObject(j);
                Category item = new Category();
                item.name = category.getString("name");
                item.storesSize = category.getString("stores_size");
                item.id = Integer.parseInt(category.getString("id"));
                cats.add(item);
            }

            // Menu item 1 becomes visible only when there is at least one subcategory.
            // onCreateOptionsMenu starts it hidden, and if the menu does not exist yet this step
            // changes nothing.
            if (optionsMenu != null) {
                if (cats.size() > 0) {
                    optionsMenu.getItem(1).setVisible(true);
                } else {
                    optionsMenu.getItem(1).setVisible(false);
                }
            }

            // Replaces the shared subcategory list in AppCache; onDestroy empties it again.
            AppCache.getInstance().categories = cats;

            storesJson = sub_categories.getJSONArray("stores");
            showStores(storesJson);

            JSONArray offers = sub_categories.getJSONArray("offers");
            showOffers(offers);
            // The offers label gets a count only for a non-empty array; for example, 3 offers give
            // the offers title followed by " (3)".
            if (offers.length()>0) {
                tabLayout.a(1).a(getString(R.string.tab_title_offers) + " (" + offers.length() + ")");
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }

    }

    @Override
    public void onFilteredStores(String response) {
        try {
            updateFilterIndicator();
            Log.d(TAG,"Response: " + response);
            JSONObject jsonObject = new JSONObject(response);
            JSONArray stores = jsonObject.getJSONArray("stores");
            showStores(stores);
            AppUtils.showSnackbar(coordinatorLayout, getString(R.string.filter_applied_text));
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public void showSignInPrompt() {
        AppUtils.showSignInSnackbar(this, coordinatorLayout, getString(R.string.sign_for_offer_text));
    }

    /**
     * Called from onCreateOptionsMenu. filterIndicator is looked up in the view set up for the
     * action_filter item from layout_filter_selection, and updateFilterIndicator does nothing
     * until this has run, because filterIndicator is still null.
     */
    public void setupFilterMenu() {
        if (optionsMenu != null ) {
            MenuItem item = optionsMenu.findItem(R.id.action_filter);
            android.support.v4.view.as.b(item, R.layout.layout_filter_selection);
            View menu = android.support.v4.view.as.a(item);
            menu.setDrawingCacheEnabled(false);
            filterIndicator = (TextView) menu.findViewById(R.id.filterIndicator);
            filterIndicator.setDrawingCacheEnabled(false);
            updateFilterIndicator();
            // The handler wires itself to the action view; the instance is not kept
            new FilterActionViewHandler(this, menu, getString(R.string.action_filter));
        }
    }

    /**
     * Shows the indicator while AppCache holds at least one filter and hides it when there are
     * none. onResume and onFilteredStores call it so that it reflects filters changed on other
     * screens.
     */
    public void updateFilterIndicator() {
        if (filterIndicator != null) {
            if (AppCache.getInstance().getFilters().size() > 0) {
                filterIndicator.setVisibility(View.VISIBLE);
            } else {
                filterIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        final int LOGIN = 10;
        // Every result, whatever its code, marks AppCache as needing a refresh.
        AppCache.getInstance().setRefreshRequired(true);
        // Code 5 matches the StoreFilterActivity launch in onOptionsItemSelected. A RESULT_OK with
        // data carries the "filter_url" that is sent, together with categorySlug, to load the
        // filtered stores.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if(data!=null){
                try {
                    String requestUrl = data.getExtras().getString("filter_url");
                    categoryPresenter.loadFilteredStores(requestUrl,categorySlug);
                } catch (ClassCastException je) {
                    je.printStackTrace();
                }
            }
        }

        // When the LOGIN code comes back and the user is now logged in, the activity starts a copy
        // of itself with the same extras and finishes, so the category is loaded again from
        // scratch.
        if (requestCode == LOGIN && userPreferences.isLoggedIn()) {
            Intent intent = new Intent(CategoryDetailActivity.this, CategoryDetailActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
            Log.d(TAG,"onActivityResult login");
        }
    }

    @Override
    public void onBackPressed() {
        // While filterMenu.e() is true, back goes to filterMenu.a() instead of leaving the screen.
        if (filterMenu.e())
            filterMenu.a();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        AppUtils.trackScreen(this, "Category Detail");

        apiClient = new com.google.android.gms.common.api.o(this)
                .a(com.google.android.gms.a.d.a)
                .b();

        bindViews();
        extras = getIntent().getExtras();
        // Without extras nothing is loaded and categoryPresenter stays null, so the screen shows
        // only its bound views.
        if (extras != null) {

            categoryPresenter = new CategoryPresenter(this, this);
            categorySlug = extras.getString("category_slug");
            categoryPresenter.loadCategory(categorySlug);
            com.c.a.ak.a(this).a(extras.getString("image_url")).b(R.drawable.place_holder).a(categoryImage);

            // A "colorCode" extra sets the colour of the GradientDrawable behind categoryImage. A
            // value such as " #FF5722 " is trimmed and used. An empty value, or one that
            // Color.parseColor rejects such as "orange1", falls back to R.color.primary. Without
            // the key, the background keeps its layout colour.
            if (extras.containsKey("colorCode")) {
                String colorCode = extras.getString("colorCode");
                GradientDrawable background = (GradientDrawable) categoryImage.getBackground();
                try {
                    if (StringUtils.isNotEmpty(colorCode)) {
                        background.setColor(Color.parseColor(colorCode.trim()));
                    } else {
                        background.setColor(getResources().getColor(R.color.primary));
                    }
                } catch (Exception nfe) {
                    nfe.printStackTrace();
                    background.setColor(getResources().getColor(R.color.primary));
                }
            }
            categoryNameText.setText(extras.getString("category_name"));
        }
        userPreferences = new UserPreferences(this);
        AppUtils.setupFloatingActionsMenu(this, filterMenu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in optionsMenu so that onCategoryLoaded can show item 1 later; the item
        // starts hidden because the subcategories are not known yet.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_category, optionsMenu);
        optionsMenu.getItem(1).setVisible(false);
        setupFilterMenu();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        // Empties the shared AppCache filters, offers and categories in place rather than
        // replacing them, so anything else holding these lists also sees them empty.
        if (AppCache.getInstance().getFilters() != null) {
            AppCache.getInstance().getFilters().clear();
        }
        if (AppCache.getInstance().offers != null) {
            AppCache.getInstance().offers.clear();
        }
        if (AppCache.getInstance().categories != null) {
            AppCache.getInstance().categories.clear();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                result = true;
                break;

            case R.id.action_filter:
                // Request code 5 connects this launch to the filter branch of onActivityResult.
                startActivityForResult(new Intent(this, StoreFilterActivity.class).putExtra("type","category"), 5);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateFilterIndicator();
    }

    @Override
    protected void onStop() {
        if (categoryDetail != null) {
            com.google.android.gms.a.d.c.b(apiClient, AppUtils.buildAppIndexAction(categoryDetail));
            apiClient.g();
        }
        if (AnalyticsManager.getInstance().getTracker() != null) {
            AnalyticsManager.getInstance().getTracker().a("get store data");
            AnalyticsManager.getInstance().getTracker().a("get category details");
        }
        super.onStop();
    }

}
