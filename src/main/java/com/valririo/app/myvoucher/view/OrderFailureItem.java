/*
 * Supplies a fixed list row with a retry button. The item names the layout, wraps the inflated
 * view in OrderFailureVH, and leaves binding empty because the row shows no order data. A tap on
 * the button is wired by the matching view binding class. The holder forwards that tap to the
 * adapter's item click listener with the row's position, so the screen holding the adapter decides
 * what a retry does.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * Order failed to use in recycler view
 */
public class OrderFailureItem extends BaseRecyclerItem<OrderFailureItem.OrderFailureVH> {

    public OrderFailureItem(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderFailureVH holder,
                               int position, List<Object> payloads) {
        // There is no need to show any value for this item as it is static view
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_order_failed;
    }

    @Override
    public OrderFailureVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderFailureVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two separate failure rows never compare equal, even though they look
        // the same.
        return o == this;
    }

    static class OrderFailureVH extends BaseViewHolder {

        OrderFailureVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.buttonRetry)
        void onRetryClick(View view) {
            // The listener is read from the adapter at tap time, so a listener set after the row
            // was created still receives the tap.
            final FlexibleAdapter.OnItemClickListener rqListener = mAdapter.mItemClickListener;
            // With no listener set, the tap is ignored.
            if (rqListener != null) {
                rqListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }
    }

}
