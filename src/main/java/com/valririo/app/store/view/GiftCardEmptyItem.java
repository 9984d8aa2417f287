/*
 * Static list row for the gift-card empty state: it inflates layout_gift_card_empty_item, binds no
 * data and wraps the view in a holder with no fields of its own. FlexibleAdapter asks getLayoutRes
 * for the layout, createViewHolder for the holder, then bindViewHolder for each position.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class GiftCardEmptyItem extends BaseRecyclerItem<GiftCardEmptyItem.GiftCardEmptyVH> {

    public GiftCardEmptyItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_gift_card_empty_item;
    }

    /**
     * Always returns false, so no instance compares equal to another one or even to itself.
     */
    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftCardEmptyVH holder, int position, List<Object> payloads) {

    }

    @Override
    public GiftCardEmptyVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardEmptyVH(view, adapter);
    }

    class GiftCardEmptyVH extends BaseViewHolder {

        GiftCardEmptyVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
