/*
 * Paged list of stores that offer app downloads. onViewsInitialized creates the loader with this
 * activity as its listener. Each load-more request asks the loader for the recycler view's current
 * page number. onSuccess turns the returned stores into StoreItem rows and onError passes failures
 * to the list. Tapping a store opens its details on the app download tab. onViewsInitialized has
 * to run before the first load-more call, because requestLoadMore calls the loader directly.
 */
package com.valririo.app.store.activity;

import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.networkapi.api.StoreListLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.view.StoreItem;
import com.valririo.app.util.AppUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class AppDownloadStoresActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener {

    private StoreListLoader storeApi;

    @Override
    public void onError(int pageNumber, String message, ApiError error, int requestMode) {
        if (mRecyclerView != null){
            mRecyclerView.onError(pageNumber, message, error, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        // Each progress callback gives the list the no-store message and drawable.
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
            // The tab title is passed as a string because the details screen preselects the tab
            // whose title equals it.
            StoreDetailsActivity.start(this, store.slug, store.name, getString(R.string.app_download));
        }
        // Returns false in every case, whether or not a store was opened.
        return false;
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null){
            storeApi.loadDownloadAppStores(mRecyclerView.getPageNumber());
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
    public void onSuccess(int pageNumber, Model responseModel, int requestMode) {
        // Cart, notification count, user and rating flags from every page are saved app-wide
        // before the rows are built.
        AppUtils.saveCartAndUserFlags(responseModel.cart, responseModel.unreadNotificationCount,
                responseModel.activeUser, responseModel.appRatingFeedback);
        // Page metadata is read only from the first page, so later pages don't report the app
        // index again.
        if (pageNumber == 1) {
            onAppIndexReady(new PromoLink(responseModel.metaTitle, responseModel.metaDescription, responseModel.webUrl));
        }
        List<AbstractFlexibleItem> list = new ArrayList<>();
        // One StoreItem per store, in the order the response lists them.
        for (Store store : responseModel.stores) {
            list.add(new StoreItem(AppDownloadStoresActivity.this, store));
        }
        if (mRecyclerView != null)
            mRecyclerView.onSuccess(pageNumber, list, requestMode);
    }

    @Override
    protected String getScreenName() {
        return "App Download Stores";
    }

    @Override
    protected int getTitleRes() {
        return R.string.download_app_stores;
    }

    @Override
    protected void onViewsInitialized() {
        // The loader reports every result back through this activity's onProgress, onSuccess and
        // onError.
        storeApi = new StoreListLoader().setModelListener(this);
    }
}
