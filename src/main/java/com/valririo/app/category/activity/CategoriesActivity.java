/*
 * Shows every category in a two-column grid and opens a category's detail screen when an item is
 * tapped. onViewsInitialized creates the CategoryRepository with this activity as its listener,
 * and requestLoadMore asks it for the categories. Results come back through onSuccess, onError or
 * onProgress, and each is passed on to mRecyclerView when that view exists. onSuccess also saves
 * the cart and user flags from the response before turning each Category into a CategoryItem.
 */
package com.valririo.app.category.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.category.view.CategoryItem;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.networkapi.api.CategoryRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener {

    private CategoryRepository modelApi;

    public static void launch(Context context) {
        Intent starter = new Intent(context, CategoriesActivity.class);
        context.startActivity(starter);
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
            // A progress report puts the list into its empty state with the no-categories message,
            // instead of showing a loading indicator.
            mRecyclerView.showEmptyError(getString(R.string.no_categories_found), null, null, null);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }

        // The position comes from the adapter, so the item is read from the adapter's own list and
        // cast to the base item type.
        AbstractFlexibleItem item = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (item instanceof CategoryItem) {
            // Only a CategoryItem starts navigation; the category's slug is the one key
            // CategoryDetailActivity needs to load its data.
            CategoryDetailActivity.launch(this, ((CategoryItem) item).getCategory().slug);
        }
        // Returns false in every case, including after the detail screen has been launched.
        return false;
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        if (mRecyclerView != null) {
            // Two spans give two categories per row.
            mRecyclerView.setGridLayoutManager(2);
        }
    }

    @Override
    protected String getScreenName() {
        return "All Categories";
    }

    @Override
    protected void onViewsInitialized() {
        super.onViewsInitialized();
        // modelApi is first set here, so requestLoadMore needs this step to have run already.
        modelApi = new CategoryRepository().setListener(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_categories;
    }

    @Override
    public void onSuccess(int requestId, Model result, int requestType) {
        // The flags are saved before any check on mRecyclerView, so they are stored even when the
        // list view is gone.
        AppUtils.saveCartAndUserFlags(result.cart, result.unreadNotificationCount, result.activeUser, result.appRatingFeedback);
        List<AbstractFlexibleItem> items = new ArrayList<>();

        for (Category category : result.categories) {
            items.add(new CategoryItem(this, category));
        }
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(requestId, items, requestType);
        }
    }

    @Override
    public void requestLoadMore() {
        // Each call asks for the category list again; the response arrives in onSuccess.
        modelApi.loadCategories();
    }
}
