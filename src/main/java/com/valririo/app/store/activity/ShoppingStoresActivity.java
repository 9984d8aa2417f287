/*
 * Paged list of shopping cashback stores with filter and search support. Each page is requested
 * with the current filters map and search text. The filter screen returns both, which replace the
 * stored values and refresh the list. The first page starts with a top stores header row followed
 * by one row per store. Sorting is not offered, and tapping a store opens its details on the
 * shopping cashback tab.
 */
package com.valririo.app.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valririo.app.R;
import com.valririo.app.common.FilterView;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.networkapi.api.StoreListLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.view.StoreItem;
import com.valririo.app.store.view.TopStoreHeaderItem;
import com.valririo.app.util.AppUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingStoresActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener, FilterView.FilterListener {

    private StoreListLoader storeApi;
    /**
     * Filter values from the last filter screen result, sent with every page request.
     */
    private HashMap<String, String> filters = new HashMap<>();
    /**
     * Search text from the filter screen; empty until that screen returns one.
     */
    private String searchText = "";

    /**
     * Opens the list and, when finishSource is true, finishes the calling activity so it is
     * removed from the back stack.
     */
    public static void startAndFinish(Activity context, boolean finishSource){
        context.startActivity(new Intent(context, ShoppingStoresActivity.class));
        if (finishSource){
            context.finish();
        }
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, ShoppingStoresActivity.class));
    }

    @Override
    public void onError(int pageNumber, String message, ApiError error, int requestMode) {
        if (mRecyclerView != null){
            mRecyclerView.onError(pageNumber, message, error, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null)
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_store_found), null,
                    R.drawable.no_store, null);
    }

    @Override
    public boolean onItemClick(View view, int pos) {
        if (mRecyclerView == null) return false;
        Object item = mRecyclerView.getAdapter().getItem(pos);
        if (item instanceof StoreItem){
            com.valririo.app.networkapi.model.Store store = ((StoreItem) item).getStore();
            StoreDetailsActivity.start(this, store.slug, store.name, getString(R.string.shopping_cashback));
        }
        return false;
    }

    @Override
    public void onFilterRequested() {
        // Mode 1, matching the mode given to FilterView in setupFloatingMenu.
        FilterActivity.startForActivity(this, 1);
    }

    /**
     * Sorting does nothing on this screen.
     */
    @Override
    public void onSortRequested() {

    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null){
            // Each page request carries both the filters and the search text.
            storeApi.loadStoresFiltered(mRecyclerView.getPageNumber(), filters,searchText);
        }
    }

    @Override
    protected void setupRecyclerView() {
        if (mRecyclerView != null){
            mRecyclerView.setLoadMoreEnabled(true);
        }
        super.setupRecyclerView();
    }

    @Override
    protected void setupFloatingMenu() {
        super.setupFloatingMenu();
        new FilterView(inflateFilterView())
                .setFilterMode(this, 1);
    }

    @Override
    public void onSuccess(int pageNumber, Model responseModel, int requestMode) {
        // Cart and user flags are saved from every page before the rows are built.
        AppUtils.saveCartAndUserFlags(responseModel.cart, responseModel.unreadNotificationCount,
                responseModel.activeUser, responseModel.appRatingFeedback);
        List<AbstractFlexibleItem> list = new ArrayList<>();
        // On page 1 only, the page metadata is reported and the top stores header is placed at
        // index 0, ahead of the store rows added below.
        if (pageNumber == 1) {
            onAppIndexReady(new PromoLink(responseModel.metaTitle, responseModel.metaDescription, responseModel.webUrl));
            list.add(0, new TopStoreHeaderItem(ShoppingStoresActivity.this, responseModel.topStores));
        }
        for (Store store : responseModel.stores) {
            list.add(new StoreItem(ShoppingStoresActivity.this, store));
        }
        if (mRecyclerView != null)
            mRecyclerView.onSuccess(pageNumber, list, requestMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Apply the filters and search text returned by the filter screen
        if (requestCode == 208 && resultCode == RESULT_OK && data != null && data.getExtras() != null){

            HashMap<String, String> map = (HashMap<String, String>) data.getExtras().getSerializable("filter");
            // Filters are replaced, not merged; a null map leaves no filters at all.
            filters.clear();
            if(map!=null) {
                filters.putAll(map);
            }
            // A missing text extra falls back to empty, which clears any earlier search.
            searchText = data.getExtras().getString("text","");

            if (mRecyclerView != null){
                mRecyclerView.onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static FilterManager instance used by this screen's filter flow.
        FilterManager.instance = null;
    }

    @Override
    protected String getScreenName() {
        return "Online Shopping Stores";
    }

    @Override
    protected int getTitleRes() {
        // Title resource for the action bar of this list.
        return R.string.tab_title_stores;
    }

    @Override
    protected void onViewsInitialized() {
        // The loader reports every result back through this activity's listener methods.
        storeApi = new StoreListLoader().setModelListener(this);
    }
}
