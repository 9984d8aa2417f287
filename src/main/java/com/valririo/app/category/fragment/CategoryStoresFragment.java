/*
 * Shows the stores of one category, with no request of its own: the data arrives when
 * CategoryDetailActivity calls onSuccess with the Model it loaded. setupData does nothing,
 * requestLoadMore only logs, and swipe-to-refresh is turned off, so this fragment never asks for
 * data itself. An empty store list goes through onProgress to the no-store empty state. Tapping a
 * store opens its details screen.
 */
package com.valririo.app.category.fragment;

import android.os.Bundle;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.store.view.StoreItem;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryStoresFragment extends FlexibleListFragment implements FlexibleAdapter.OnItemClickListener, ApiResultListener<Model> {

    public static CategoryStoresFragment newInstance() {
        Bundle args = new Bundle();
        CategoryStoresFragment fragment = new CategoryStoresFragment();
        // The arguments bundle is empty; this fragment needs no slug.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(int requestId, String message, ApiError errorResponse, int requestType) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(requestId, message, errorResponse, requestType);
        }
    }

    @Override
    public void onProgress(int requestId, int requestType) {
        if (mRecyclerView != null) {
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_store_found), null, R.drawable.no_store, null);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;

        }
        AbstractFlexibleItem item = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (item instanceof StoreItem) {
            Store store = ((StoreItem) item).getStore();
            // The store's slug and name, plus the shopping-cashback string, are passed to the
            // store details screen.
            StoreDetailsActivity.start(getActivity(), store.slug, store.name, getString(R.string.shopping_cashback));
        }
        return false;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The inherited hasBeenVisible flag is set at once, and buildHelper is called here in
        // setupViews.
        hasBeenVisible = true;
        if (mRecyclerView != null) {
            // Refresh is off because the data comes only from the hosting activity.
            mRecyclerView.setSwipeRefreshLayoutEnabled(false);
        }
        buildHelper();
    }

    @Override
    public void requestLoadMore() {
        // Only logs; no further pages are requested.
        AppLogger.d();
    }

    @Override
    public void onSuccess(int requestId, Model result, int requestType) {
        AppLogger.d();
        // Items are built only when ListUtils reports that the store list has entries.
        if (ListUtils.isNotEmpty(result.stores)) {
            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (Store store : result.stores) {
                items.add(new StoreItem(getActivity(), store));
            }
            if (mRecyclerView != null) {
                mRecyclerView.onSuccess(requestId, items, requestType);
            }
        } else {
            // An empty or missing list falls back to the no-store empty state.
            onProgress(requestId, requestType);
        }
    }

    @Override
    public String getScreenName() {
        return "Category Stores";
    }
}
