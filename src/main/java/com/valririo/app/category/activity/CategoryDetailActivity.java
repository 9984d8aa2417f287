/*
 * Detail screen for one category, which is picked by the slug that launch puts in the "slug"
 * extra. handleExtras reads the slug, onBeforeInit creates the repository, and loadData requests
 * the category when the network is up, or shows the empty state when it is not. onSuccess fills
 * the header, the app-index link and the title from the response, then hands the same Model to the
 * stores tab, which makes no request of its own. The offers tab gets the slug through the pager
 * adapter and loads its own pages.
 */
package com.valririo.app.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.category.adapter.CategoryPagerAdapter;
import com.valririo.app.category.fragment.CategoryStoresFragment;
import com.valririo.app.category.view.CategoryBinder;
import com.valririo.app.common.activity.DDTabPagerActivity;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.networkapi.api.CategoryRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.NetworkUtils;

public class CategoryDetailActivity extends DDTabPagerActivity<CategoryPagerAdapter> implements ApiResultListener<Model> {

    private String categorySlug;
    private CategoryRepository categoryApi;
    private CategoryBinder headerView;

    public static void launch(Context context, String slug) {
        Intent starter = new Intent(context, CategoryDetailActivity.class);
        starter.putExtra("slug", slug);
        context.startActivity(starter);
    }

    @Override
    protected CategoryPagerAdapter createAdapter() {
        // categorySlug is read here, so handleExtras has to run before the adapter is created, or
        // the offers tab gets null instead of the slug.
        return new CategoryPagerAdapter(this, categorySlug);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleResId() {
        // No fixed title resource is used; onSuccess sets the action bar title from the category
        // name.
        return 0;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // A missing extra gives an empty slug instead of null.
        categorySlug = extras.getString("slug", "");
    }

    @Override
    protected void initContent() {
        super.initContent();
        // The header layout is inflated into the stub, and the CategoryBinder that wraps it is
        // filled later in onSuccess.
        headerView = new CategoryBinder(inflateStubBinding(R.layout.layout_category_header));
    }

    @Override
    public void onSuccess(int requestId, final Model result, int requestType) {
        // The loading state from loadData is swapped for content before the response is bound.
        showContent();
        AppUtils.saveCartAndUserFlags(result.cart, result.unreadNotificationCount, result.activeUser, result.appRatingFeedback);
        // The meta title, description and web URL of the response form the link passed to
        // onAppIndexReady.
        onAppIndexReady(new PromoLink(result.metaTitle, result.metaDescription, result.webUrl));
        if (headerView != null) {
            headerView.bindCategory(result.category);
        }
        setActionBarTitle(result.category.name);
        postToFragments(result);
    }

    private void postToFragments(final Model result) {
        try {
            // Posting puts the refresh on the view pager's message queue, so it runs after the
            // current pass and not inside this callback; any exception thrown while posting is
            // printed, and its message, when there is one, is logged to Crashlytics.
            binding.viewpager.post(() -> refreshFragments(result));
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
        }
    }

    private void refreshFragments(final Model o) {
        // The loop bound is 0 when there is no pager adapter. With CategoryPagerAdapter, i = 0 is
        // the offers fragment and is skipped, and i = 1 is the stores fragment, which gets the
        // Model with request id 1 and request type 1.
        for (int i = 0; i < (pagerAdapter != null ? pagerAdapter.getCount() : 0); i++) {
            Fragment fragment = pagerAdapter.getFragmentAt(i);
            if (fragment instanceof CategoryStoresFragment) {
                ((CategoryStoresFragment) fragment).onSuccess(1, o, 1);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a network the request is never sent and the empty state is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            categoryApi.loadCategory(categorySlug);
        } else {
            showEmpty();
        }
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        // The listener is this activity, so the results of loadCategory come back through
        // onSuccess and onError.
        categoryApi = new CategoryRepository().setListener(this);
    }

    @Override
    public void onError(int requestId, String message, ApiError errorResponse, int requestType) {
        showError(message);
    }

    /**
     * Progress is ignored here because loadData already shows the loading state.
     */
    @Override
    public void onProgress(int requestId, int requestType) {

    }


}
