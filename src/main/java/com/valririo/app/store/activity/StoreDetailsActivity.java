/*
 * Tabbed details screen for one store, identified by the slug passed in the launch intent.
 * loadData fetches the store when the network is available. onSuccess then builds one tab each for
 * gift cards, shopping cashback and app download, depending on the store's type flags. It also
 * selects the tab whose title matches the requested tab string. Page changes show the get-link
 * button only on the shopping cashback tab. handleExtras must run before loadData, because the
 * slug it reads is the request key.
 */
package com.valririo.app.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDTabPagerActivity;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.networkapi.api.StoreListLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.adapter.StoreTabsAdapter;
import com.valririo.app.store.fragment.AppDownloadFragment;
import com.valririo.app.store.fragment.GiftCardStoreFragment;
import com.valririo.app.store.fragment.StoreDetailsFragment;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailsActivity extends DDTabPagerActivity<StoreTabsAdapter>
        implements ApiResultListener<Model>, ViewPager.OnPageChangeListener {

    private StoreListLoader storeApi;
    private String slug;
    private String tab;
    private String storeName;
    private boolean fromPrepaidCard;
    private StoreTabsAdapter tabsAdapter;
    private String fragmentName="";

    /**
     * The tab argument is matched against the localized tab titles, so callers pass the same
     * string resources that showTabs uses.
     */
    public static void start(Context context, String slug, String storeName, String tab){
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("store_name", storeName);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * Takes the same extras as start, plus the is_from_prepaid_card flag.
     */
    public static void startFromPrepaidCard(Context context, String slug, String storeName, String tab,boolean fromPrepaidCard){
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        intent.putExtra("slug", slug);
        intent.putExtra("store_name", storeName);
        intent.putExtra("tab", tab);
        intent.putExtra("is_from_prepaid_card", fromPrepaidCard);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        slug = extras.getString("slug", "");
        storeName = extras.getString("store_name", "");
        tab = extras.getString("tab", "");
        // Neither start method sets this extra, so it defaults to empty here. It is forwarded to
        // the shopping tab fragment.
        fragmentName = extras.getString("fragment", "");
        fromPrepaidCard = extras.getBoolean("is_from_prepaid_card",false);
    }

    @Override
    protected void initContent() {
        super.initContent();
        binding.inLayoutFab.floatingButton.setOnClickListener(this::onLinkClicked);
        setActionBarTitle(storeName);
        binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Applies the custom tab layout to each tab the adapter holds at this point.
        if (tabsAdapter != null)
            for (int i = 0; i< tabsAdapter.getCount(); i++){
                TabLayout.Tab viewTab = binding.tabs.getTabAt(i);
                if (viewTab != null)
                    viewTab.setCustomView(R.layout.layout_store_pager_tab);
            }
    }

    public void updateTitle(String name){
        storeName = name;
        setActionBarTitle(name);
    }

    @Override
    public void onError(int pageNumber, String message, ApiError error, int requestMode) {
        showError(message);
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {

    }

    @Override
    public void onSuccess(int pageNumber, Model responseModel, int requestMode) {
        showContent();
        AppUtils.saveCartAndUserFlags(responseModel.cart, responseModel.unreadNotificationCount,
                responseModel.activeUser, responseModel.appRatingFeedback);
        // The name from the response replaces the name passed in the intent.
        setActionBarTitle(responseModel.store.name);
        showTabs(responseModel.store);

        Bundle bundle = new Bundle();
        bundle.putString("store_name",responseModel.store.name);
        // Logs a store_detail_view analytics event that carries the store name.
        com.valririo.app.util.analytics.AnalyticsHelper.logFirebaseEvent("store_detail_view",bundle);
    }

    // One tab per store type the store supports
    private void showTabs(Store store){
        boolean isStoreSupportShoppingType = store.shoppingType;
        boolean isStoreSupportAppDownload = store.downloadType;
        boolean isStoreSupportsGiftCards = store.voucherType;

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        // The order of these checks sets the tab order: gift cards, shopping cashback, app
        // download. Titles and fragments stay index-aligned so indexOf on titles finds the
        // matching page.
        if (isStoreSupportsGiftCards){
            titles.add(getString(R.string.gift_cards));
            fragments.add(GiftCardStoreFragment.newInstance(slug));
        }
        if (isStoreSupportShoppingType){
            titles.add(getString(R.string.shopping_cashback));
            fragments.add(StoreDetailsFragment.newInstance(slug,fragmentName));
        }
        if (isStoreSupportAppDownload){
            titles.add(getString(R.string.app_download));
            fragments.add(AppDownloadFragment.newInstance(slug));
        }

        if (fragments.size()>0){
            // Three tabs scroll; one or two fill the width.
            setTabMode(fragments.size() > 2 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            pagerAdapter.setFragments(fragments);
            if (StringUtils.hasValue(tab)){
                // indexOf returns -1 when no title matches, and that value is passed on unchanged.
                int tabIndex = titles.indexOf(tab);
                selectTabPostponed(tabIndex);
            }
            // Keeps every tab's page alive instead of letting the pager destroy pages that are out
            // of view.
            binding.viewpager.setOffscreenPageLimit(pagerAdapter.getCount());

            binding.viewpager.addOnPageChangeListener(this);
            // The listener is only told about later page changes, so it is called by hand once to
            // set the button for the starting page.
            onPageSelected(binding.viewpager.getCurrentItem());

            applyAllCapsRecursive(binding.tabs);
        }else {
            // A store that supports none of the three types shows an empty state instead of tabs.
            showNoData(getString(R.string.no_content), R.drawable.no_store);
        }
    }

    @Override
    protected boolean isTabTextAllCaps() {
        return true;
    }

    /**
     * Moves the pager to the first tab, whatever type that tab is.
     */
    public void selectFirstTab(){
        binding.viewpager.setCurrentItem(0);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onBeforeInit() {
        // Created before init so loadData has a loader to call.
        storeApi = new StoreListLoader().setModelListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When offline, the empty state is shown and no request is sent, so no callback follows.
        if (NetworkUtils.isNetworkAvailable(this)){
            showLoading();
            storeApi.loadStoreById(slug);
        }else{
            showEmpty();
        }
    }

    @Override
    protected StoreTabsAdapter createAdapter() {
       // Kept in a field for the tab layout loop in initContent.
       tabsAdapter = new StoreTabsAdapter(this);
       return tabsAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The get-link button is only shown on the shopping cashback tab
        Fragment fragment = pagerAdapter.getFragmentAt(position);
        if (fragment instanceof StoreDetailsFragment){
            binding.inLayoutFab.floatingButton.show();
        }else {
            binding.inLayoutFab.floatingButton.hide();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    protected void onLinkClicked(View view) {
            // The clicked view is ignored, and the get-link screen is opened with no store data.
            GetLinkActivity.start(this);
    }
}
