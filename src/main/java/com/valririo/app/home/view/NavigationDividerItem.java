/*
 * A drawer row that only inflates item_navigation_divider and binds nothing. FlexibleAdapter
 * builds its row through getLayoutRes and createViewHolder.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A thin line between groups of drawer items.
 */
public class NavigationDividerItem extends BaseRecyclerItem<NavigationDividerItem.NavigationDividerVH> {

    public NavigationDividerItem(Context context) {
        super(context);
    }

    @Override
    public boolean equals(Object o) {
        // Uses identity equality, so two dividers are never equal. Each instance stays a separate
        // row even though they all look the same.
        return o == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_navigation_divider;
    }

    @Override
    public NavigationDividerVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new NavigationDividerVH(view, adapter);
    }

    /**
     * Nothing to bind, because the divider's look comes wholly from its layout.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, NavigationDividerVH holder, int position, List<Object> payloads) {
    }

    /**
     * Has no fields of its own. It exists to fill the holder type that BaseRecyclerItem is
     * parameterised on.
     */
    static class NavigationDividerVH extends BaseViewHolder {
        NavigationDividerVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
