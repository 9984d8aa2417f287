/*
 * Paged list of the products the user owns. setupData creates a ProductApi with this fragment as
 * callback, and requestLoadMore loads the recycler view's current page. onSuccess builds a
 * MyProductItem per product and passes the page to the recycler view. Tapping a product opens its
 * details by order detail id.
 */
package com.valririo.app.myvoucher.fragment;

import android.os.Bundle;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.myvoucher.activity.ProductDetailsActivity;
import com.valririo.app.myvoucher.view.MyProductItem;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.MyProduct;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends FlexibleListFragment implements ApiResultListener<Model>,
        FlexibleAdapter.OnItemClickListener {

    private ProductApi productApi;

    public static ProductListFragment newInstance() {
        Bundle args = new Bundle();

        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(int page, String message, ApiError error, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(page, message, error, requestMode);
        }
    }

    @Override
    public void onProgress(int progress, int requestMode) {
        if (mRecyclerView != null) {
            // Sets the no-products message as the list's empty state; unlike the order and voucher
            // tabs, no image is used.
            mRecyclerView.showEmptyMessage(getString(R.string.no_products_text));
        }
    }

    @Override
    public String getScreenName() {
        return "My Products";
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) mRecyclerView.getAdapter()
                .getItem(position);
        // Rows that are not MyProductItem are ignored, and false is returned whether or not
        // details were opened.
        if (item instanceof MyProductItem) {
            MyProduct myProduct = ((MyProductItem) item).getProduct();
            ProductDetailsActivity.start(getActivity(), myProduct.orderDetailId);
        }
        return false;
    }

    @Override
    protected void setupData() {
        // Passing this fragment routes results back through its onSuccess, onError and onProgress
        // methods.
        productApi = new ProductApi().setCallback(this);
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            productApi.loadMyProducts(mRecyclerView.getPageNumber());
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onSuccess(int page, Model result, int requestMode) {
        // Unlike the other tabs, no cart or user flags are saved here, and rows are only built
        // while the view still exists.
        if (mRecyclerView != null) {
            List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
            for (MyProduct myProduct : result.myProducts) {
                items.add(new MyProductItem(getActivity(), myProduct));
            }
            mRecyclerView.onSuccess(page, items, requestMode);
        }
    }
}
