/*
 * Lists deal-of-the-day sell activities in a two-column grid that loads page by page. The list
 * calls requestLoadMore, which asks ProductApi for the next page; the API answers through
 * onSuccess, onError or onProgress, and onSuccess turns the Model into adapter items and headers.
 * The only state shared across pages is nextPage, which advances after each page that yields rows.
 * productPresenter is created in onViewsInitialized, so requestLoadMore depends on that having run
 * first.
 */
package com.valririo.app.dotd.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valririo.app.R;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.dotd.DotdCallback;
import com.valririo.app.dotd.view.DOTDHeaderItem;
import com.valririo.app.dotd.view.DOTDInfoItem;
import com.valririo.app.dotd.view.DealOfTheDayItem;
import com.valririo.app.dotd.view.HeaderItem;
import com.valririo.app.home.view.HomeDealOfTheDayItem;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.chrometabs.WebViewActivity;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllProductsActivity extends FlexibleListActivity
        implements ApiResultListener<Model>, DotdCallback, FlexibleAdapter.OnItemClickListener {

    /**
     * Created in onViewsInitialized with this activity as its callback; requestLoadMore uses it
     * without a null check.
     */
    private ProductApi productPresenter;
    /**
     * The page number sent on the next fetch. It grows by one after each page that produces rows
     * and goes back to 1 when the list reports page 1 again.
     */
    private int nextPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllProductsActivity.class));
    }

    @Override
    protected String getScreenName() {
        return "Handpicked Products";
    }

    @Override
    public void onError(int page, String errorMessage, ApiError error, int delay) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(page, errorMessage, error, delay);
        }
    }

    @Override
    public void onProgress(int page, int delay) {
        if (mRecyclerView != null) {
            mRecyclerView.showDefaultEmptyMessage();
        }
    }

    @Override
    public void onAction() {
        if (mRecyclerView != null) {
            mRecyclerView.onAction();
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView != null) {
            eu.davidea.flexibleadapter.items.AbstractFlexibleItem abstractFlexibleItem =
                    (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);
            if (abstractFlexibleItem instanceof DealOfTheDayItem) {
                SellActivity activity = ((DealOfTheDayItem) abstractFlexibleItem).activity();
                DealOfTheDayActivity.launch(this, activity.productSlug, activity.zsku);
            } else if (abstractFlexibleItem instanceof HomeDealOfTheDayItem) {
                SellActivity activity = ((HomeDealOfTheDayItem) abstractFlexibleItem).getSellActivity();
                DealOfTheDayActivity.launch(this, activity.productSlug, activity.zsku);
            } else if (abstractFlexibleItem instanceof DOTDInfoItem) {
                WebViewActivity.launch(this, "https://www.shop.example/what-is-deal-of-the-day");
            }
        }
        return false;
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            // When the list is back on page 1, for example after a refresh, the count restarts so
            // the first page is fetched again rather than the next one.
            if (mRecyclerView.getPageNumber() == 1) {
                nextPage = 1;
            }
            productPresenter.fetchZingOfTheDay(nextPage);
        }
    }

    @Override
    protected void setupRecyclerView() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            final GridLayoutManager glm = new GridLayoutManager(this, 2);
            // Progress, top deal and header rows span both columns
            glm.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (mRecyclerView != null) {
                            // A row takes both columns when its view type matches one of these
                            // layouts. Every other row takes one column, so plain deal rows sit
                            // two to a line.
                            if (mRecyclerView.getAdapter().getItemViewType(position)
                                == R.layout.item_flexible_progress) {
                                return 2;
                            }
                            if (mRecyclerView.getAdapter().getItemViewType(position)
                                == R.layout.item_top_dotd_item) {
                                return 2;
                            }
                            if (mRecyclerView.getAdapter().getItemViewType(position)
                                == R.layout.item_dotd_header) {
                                return 2;
                            }
                        }
                        return 1;
                    }
                });
            mRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
            mRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
            mRecyclerView.setLayoutManager(glm);
            mRecyclerView.setLoadMoreEnabled(true);
            mRecyclerView.getAdapter().showAllHeaders();
            mRecyclerView.build(this);
        }
    }

    @Override
    protected void onViewsInitialized() {
        super.onViewsInitialized();
        // Registering this activity as the callback is what routes fetch results into onSuccess,
        // onError and onProgress.
        productPresenter = new ProductApi().setCallback(this);
    }

    @Override
    protected void setupFloatingMenu() {
        super.setupFloatingMenu();
        setTitleRes(R.string.handpicked_products);
        new HeaderItem(inflateContentView(R.layout.layout_handpicked_product_header));
    }

    @Override
    protected int getTitleRes() {
        // Returns no title resource here; setupFloatingMenu sets the title with setTitleRes
        // instead.
        return 0;
    }

    @Override
    public void onSuccess(int loadingPage, Model model, int delay) {
        final List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items =
            new ArrayList<>();

        if (ListUtils.isNotEmpty(model.sellActivities)) {
            // The featured sellActivity is put first only on page 1, and only when the page's list
            // is not empty.
            if (model.sellActivity != null && loadingPage == 1) {
                items.add(new DealOfTheDayItem(this, model.sellActivity, this));
            }
            for (SellActivity sellActivity : model.sellActivities) {
                items.add(new DealOfTheDayItem(this, sellActivity, this));
            }
            // For example, a featured entry plus 2 list entries gives size 3, so the info row goes
            // at index 3, the end. With 8 items it goes at index 5, before the sixth.
            if (loadingPage == 1) {
                // Info item goes after the first five entries, or at the end of a shorter list
                items.add(items.size() < 5 ? items.size() : 5, new DOTDInfoItem(this));
            }
            if (mRecyclerView != null) {
                mRecyclerView.onSuccess(loadingPage, items, delay);
            }
            // The next page number advances only when this page delivered rows.
            nextPage++;
        } else {
            // An empty first page still shows the info row. An empty later page leaves nextPage
            // unchanged and shows the empty message through onProgress.
            if (loadingPage == 1) {
                items.add(new DOTDInfoItem(this));
                if (mRecyclerView != null) {
                    mRecyclerView.onSuccess(loadingPage, items, delay);
                }
                nextPage++;
            } else {
                onProgress(loadingPage, delay);
            }
        }

        // Headers are added only on the first page, after its rows are handed over. A featured
        // header is added only while endAt, compared in epoch milliseconds, is still ahead of now;
        // an endAt equal to now gives 0 and adds nothing.
        if (loadingPage == 1) {
            if (mRecyclerView != null) {
                mRecyclerView.getAdapter().addScrollableHeader(new DOTDHeaderItem(this));
            }
            if (model.sellActivity != null
                    && model.sellActivity.endAt - System.currentTimeMillis() > 0) {
                if (mRecyclerView != null) {
                    mRecyclerView.getAdapter().addScrollableHeader(new HomeDealOfTheDayItem(this, model.sellActivity, this, 2));
                }
            }
        }
    }
}
