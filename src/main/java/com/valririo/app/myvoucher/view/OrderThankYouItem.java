/*
 * Shows a fixed thank you row with a single button that leads to my orders. The item supplies the
 * item_order_thank_you layout and OrderThankYouVH, and its bind step is empty since nothing varies
 * per row. The holder passes button taps, wired by the view binding class, to the adapter's item
 * click listener along with the row position. The click handler set on the adapter therefore
 * decides where the tap goes.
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

public class OrderThankYouItem extends BaseRecyclerItem<OrderThankYouItem.OrderThankYouVH> {

    public OrderThankYouItem(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderThankYouVH holder,
                                int position, List<Object> payloads) {
        // There is no need to show any value for this item as it is static view
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_thank_you;
    }

    @Override
    public OrderThankYouVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderThankYouVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: each thank you item equals only itself.
        return o == this;
    }

    static class OrderThankYouVH extends BaseViewHolder {

        OrderThankYouVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.buttonMyOrder)
        void onButtonClick(View view) {
            // The listener is read from the adapter at tap time, not stored in the holder.
            final FlexibleAdapter.OnItemClickListener rqListener = mAdapter.mItemClickListener;
            // Without a listener set on the adapter, the tap does nothing.
            if (rqListener != null) {
                rqListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }

    }
}
