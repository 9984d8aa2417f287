/*
 * Supplies a fixed list row whose only behaviour is a join button. The item names the
 * item_order_telegram layout and creates OrderTelegramVH. Binding is empty because the row shows
 * no data. A tap reaches onSubscribe through the view binding class, and onSubscribe hands it to
 * the adapter's item click listener with the row position, so the screen holding the adapter
 * decides what joining does.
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
 * Order telegram item to use in recycler view
 */
public class OrderTelegramItem extends BaseRecyclerItem<OrderTelegramItem.OrderTelegramVH> {

    public OrderTelegramItem(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderTelegramVH holder,
                               int position, List<Object> payloads) {
        // There is no need to show any value for this item as it is static view
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_telegram;
    }

    @Override
    public OrderTelegramVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderTelegramVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: separate instances never match, even with identical content.
        return o == this;
    }

    static class OrderTelegramVH extends BaseViewHolder {

        OrderTelegramVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.buttonJoin)
        void onSubscribe(View view) {
            // The listener is read from the adapter on each tap, so the tap goes to whichever
            // listener is current.
            final FlexibleAdapter.OnItemClickListener rqListener = mAdapter.mItemClickListener;
            // Without a listener the tap is dropped.
            if (rqListener != null) {
                rqListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }

    }
}
