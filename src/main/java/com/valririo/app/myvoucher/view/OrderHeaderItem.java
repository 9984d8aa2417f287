/*
 * Renders the header row for one Orders object in a recycler list. The holder is created around
 * the item_order_header layout, and its fields are filled by the matching view binding class. Each
 * bind writes three things: the order number, a status label through AppUtils.setStatusText, and
 * the visibility of the gift tag.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

/**
 * Order header to use in recycler view
 */
public class OrderHeaderItem extends BaseRecyclerItem<OrderHeaderItem.OrderHeaderVH> {
    private final Orders order;

    public OrderHeaderItem(Context context, Orders order) {
        super(context);
        this.order = order;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderHeaderVH holder,
                               int position, List<Object> payloads) {
        // The id becomes a String first because MessageFormat would format a number with locale
        // grouping. Id 12345 then reads Order No. #12345 instead of Order No. #12,345.
        holder.textViewOrderId.setText(MessageFormat.format("Order No. #{0}",
                String.valueOf(order.id)));
        AppUtils.setStatusText(holder.textViewOrderStatus, order.status);
        // To set gift tag visible or gone
        holder.textViewGift.setVisibility(order.isGift ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_header;
    }

    /**
     * Identity equality, so two header items built for the same order are still distinct rows.
     */
    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public OrderHeaderVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderHeaderVH(view, adapter);
    }

    static class OrderHeaderVH extends BaseViewHolder {
        @BindView(R.id.textViewOrderId)
        protected AppCompatTextView textViewOrderId;
        @BindView(R.id.textViewOrderStatus)
        protected AppCompatTextView textViewOrderStatus;
        @BindView(R.id.textViewGift)
        protected AppCompatTextView textViewGift;


        OrderHeaderVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
