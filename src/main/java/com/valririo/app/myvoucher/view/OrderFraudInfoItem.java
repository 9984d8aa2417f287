/*
 * A fixed row for the order details list. It inflates item_order_fraud_info and binds no data, so
 * adding the item just places the layout's note in the list.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * Order fraud-awareness note to use in recycler view: a static row under the order details.
 */
public class OrderFraudInfoItem extends BaseRecyclerItem<OrderFraudInfoItem.OrderFraudInfoVH> {

    /**
     * Takes only a context, because the row carries no data.
     */
    public OrderFraudInfoItem(Context context) {
        super(context);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OrderFraudInfoVH holder,
                               int position, List<Object> payloads) {
        // The note is fixed text in the layout.
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_fraud_info;
    }

    @Override
    public OrderFraudInfoVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new OrderFraudInfoVH(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Uses identity equality, so a new instance never equals an old one. Each added copy is a
        // separate row, and reusing one instance is the way to keep a single note.
        return o == this;
    }

    /**
     * Does no view lookups. It only fills the holder type that BaseRecyclerItem requires.
     */
    static class OrderFraudInfoVH extends BaseViewHolder {

        OrderFraudInfoVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
