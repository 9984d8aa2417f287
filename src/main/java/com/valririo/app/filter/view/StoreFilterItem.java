/*
 * One store shown as a checkbox row in a filterable FlexibleAdapter list. It uses the same row
 * layout as the category item. bindViewHolder shows the store's name and checked flag. A tap is
 * passed, with the row's position, to the adapter's item click listener. filter matches search
 * words against the store name, and equals compares items by store id.
 */
package com.valririo.app.filter.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class StoreFilterItem extends BaseRecyclerItem<StoreFilterItem.StoreFilterVH>
        implements IFilterable<String> {

    private Store store;

    public StoreFilterItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their store ids match with ==.
        return o instanceof StoreFilterItem &&
                store.id == ((StoreFilterItem) o).store.id;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, StoreFilterVH holder, int position,
                                       List<Object> payloads) {
        holder.mCheckbox.setText(store.name);
        // The checked flag is read again on every bind, so after a refresh the box shows the
        // store's current state.
        holder.mCheckbox.setChecked(store.isChecked);
    }

    // Matches when any comma- or space-separated word occurs in the name
    @Override
    public boolean filter(String constraint) {
        for (String word : constraint.split("([, ]+)")) {
            if (store.name.toLowerCase().contains(word))
                return true;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_category_custom_checkbox_row;
    }

    @Override
    public StoreFilterVH createViewHolder(View view,
                                               FlexibleAdapter<IFlexible> adapter) {
        return new StoreFilterVH(view, adapter);
    }

    public Store getStore() {
        return store;
    }

    class StoreFilterVH extends BaseViewHolder {
        @BindView(R.id.checkbox)
        CheckBox mCheckbox;

        StoreFilterVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.checkbox)
        void onItemClick(View view) {
            // The position is read from the flexible adapter at the moment of the click.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
