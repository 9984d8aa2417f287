/*
 * Paged list of the user's orders. setupData creates an OrderApi that reports back here, and
 * requestLoadMore fetches the recycler view's current page. onSuccess saves the cart and user
 * flags, builds an OrderItem per order and hands the page to the recycler view. On the first page
 * it also adds a header about redeeming gift cards. Tapping an order opens its details.
 */
package com.valririo.app.myvoucher.fragment;

import android.os.Bundle;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.myvoucher.view.GiftRedeemInfoItem;
import com.valririo.app.myvoucher.view.OrderItem;
import com.valririo.app.networkapi.api.OrderApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.AppUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends FlexibleListFragment implements ApiResultListener<Model>,
        FlexibleAdapter.OnItemClickListener {

    private OrderApi orderApi;

    public static OrderListFragment newInstance() {
        Bundle args = new Bundle();

        OrderListFragment fragment = new OrderListFragment();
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
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_order_text), null, R.drawable.gift_card_logo, null);
        }
    }

    @Override
    public String getScreenName() {
        return "My Orders";
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) mRecyclerView.getAdapter()
                .getItem(position);
        // Only OrderItem rows open details, so taps on the header added on page 1 do nothing.
        if (item instanceof OrderItem) {
            Orders order = ((OrderItem) item).getOrder();
            OrderActivity.startOrderDetails(getActivity(), order.id, false);
        }
        return false;
    }

    @Override
    protected void setupData() {
        orderApi = new OrderApi().setListener(this);
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            orderApi.fetchOrders(mRecyclerView.getPageNumber());
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            // Paging is switched on here; requestLoadMore reads the page number the recycler view
            // keeps.
            mRecyclerView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onSuccess(int page, Model result, int requestMode) {
        // Cart and user flags are saved even when the order list is empty or the view is gone.
        AppUtils.saveCartAndUserFlags(result.cart, result.unreadNotificationCount, result.activeUser, result.appRatingFeedback);
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        for (Orders Orders : result.orders) {
            items.add(new OrderItem(getActivity(), Orders));
        }
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(page, items, requestMode);
            // The header is added only for page 1, after onSuccess has placed that page, so later
            // pages append without adding it again.
            if (page == 1) {
                mRecyclerView.getAdapter().addScrollableHeader(new GiftRedeemInfoItem(getActivity(), getString(R.string.gift_card_redeem_info)));
            }
        }
    }
}
