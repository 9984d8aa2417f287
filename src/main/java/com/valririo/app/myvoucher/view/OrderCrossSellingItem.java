/*
 * Supplies a fixed cross-selling row with a shop-now button. It holds no data, so bindViewHolder
 * does nothing and only the inflated item_order_cross_selling layout shows. A tap reaches
 * onButtonClick through the binding's listener and is passed on to the adapter's item click
 * listener together with the row's position.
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

public class OrderCrossSellingItem extends BaseRecyclerItem<OrderCrossSellingItem.OrderCrossSellingVH> {
    public OrderCrossSellingItem(Context context) {
        super(context);
    }

    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_cross_selling;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderCrossSellingVH holder, int position, List<Object> payloads) {
    }

    @Override
    public OrderCrossSellingVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderCrossSellingVH(view, adapter);
    }

    class OrderCrossSellingVH extends BaseViewHolder {
        OrderCrossSellingVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.buttonShopNow)
        void onButtonClick(View view) {
            // Forward the click to the adapter's item click listener, if one is set
            FlexibleAdapter.OnItemClickListener listener = mAdapter.mItemClickListener;
            if (listener != null) {
                // getFlexibleAdapterPosition supplies the row's current position so the listener
                // can find this item in the adapter.
                listener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }
    }
}
