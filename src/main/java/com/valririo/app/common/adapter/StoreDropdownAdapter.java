/*
 * Renders one dropdown section: a label, a nested vertical list of at most three stores, a divider
 * and a "view all" control. bindViewHolder builds a fresh StoreListAdapter for the nested
 * RecyclerView on each bind, passing it the category and listener. The view holder looks up its
 * child views once at construction, and every use of them is null-checked. Tapping "view all"
 * reports this section's category to the listener given at construction.
 */
package com.valririo.app.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StoreDropdownAdapter extends BaseRecyclerItem<StoreDropdownAdapter.StoreDropdownViewHolder> {

    private final String storeLabel;
    private final String category;
    private final List<Store> stores;
    private final StoreListAdapter.StoreClickListener viewAllListener;

    /**
     * The store list is kept by reference and only read, so the wildcard list is cast to
     * List<Store>.
     */
    public StoreDropdownAdapter(Context context, String storeLabel, List<? extends Store> stores,
                                String category, StoreListAdapter.StoreClickListener viewAllListener) {
        super(context);
        this.storeLabel = storeLabel;
        this.stores = (List<Store>) stores;
        this.category = category;
        this.viewAllListener = viewAllListener;
    }

    /**
     * Equality is by identity only, so two sections holding the same label and stores are still
     * different items.
     */
    @Override
    public boolean equals(Object o) {
        return (this == o);
    }

    /**
     * Combines the label's and the store list's hashes with the usual multiplier of 31, so a null
     * label or list would throw here.
     */
    @Override
    public int hashCode() {
        int result = storeLabel.hashCode();
        result = 31 * result + stores.hashCode();
        return result;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_dropdown;
    }

    @Override
    public StoreDropdownViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new StoreDropdownViewHolder(view, adapter);
    }

    /**
     * With an empty store list the method returns before touching the holder, so a reused holder
     * keeps the label, list and click handler from its previous bind.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, StoreDropdownViewHolder holder, int position,
                  List<Object> payloads) {
        if (stores.isEmpty())
            return;

        if (holder != null && holder.getLabelView() != null) {
            holder.getLabelView().setText(storeLabel);
        }

        if (holder != null && holder.getStoresRecyclerView() != null) {
            holder.getStoresRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        }

        // Only the first three stores are listed
        if (stores.size() > 3) {
            if (holder != null && holder.getStoresRecyclerView() != null) {
                holder.getStoresRecyclerView().setAdapter(new StoreListAdapter(CollectionsKt.take(stores, 3),
                        category, viewAllListener));
            }
        } else {
            if (holder != null && holder.getStoresRecyclerView() != null) {
                holder.getStoresRecyclerView().setAdapter(new StoreListAdapter(stores, category,
                        viewAllListener));
            }
        }

        // The first section in the adapter shows no divider; sections at every later position show
        // one.
        if (holder != null && holder.getDividerView() != null) holder.getDividerView()
                .setVisibility((position == 0) ? View.GONE : View.VISIBLE);

        if (holder != null && holder.getViewAllView() != null) {
            holder.getViewAllView().setOnClickListener(view -> onViewAllClicked(
                    this,
                    view
            ));
        }
    }

    /**
     * Reports the category, not a store, so the listener opens the full list for that whole
     * section.
     */
    private static final void onViewAllClicked(StoreDropdownAdapter dropdownAdapter, View view) {
        dropdownAdapter.viewAllListener.onSelectionChanged(dropdownAdapter.category);
    }

    /**
     * Child views are resolved by id once in the constructor. Any id missing from the layout
     * leaves that getter returning null, which bindViewHolder tolerates.
     */
    public static final class StoreDropdownViewHolder extends BaseViewHolder {

        private final View itemView;
        private final FlexibleAdapter<IFlexible> adapterListener;

        private RecyclerView storesRecyclerView;

        private AppCompatTextView labelView, viewAllView;

        private View dividerView;

        public StoreDropdownViewHolder(View itemView, FlexibleAdapter<IFlexible> adapterListener) {
            super(itemView, adapterListener);

            this.itemView = itemView;
            this.adapterListener = adapterListener;

            labelView = itemView.findViewById(R.id.txtStoreLabel);
            storesRecyclerView = itemView.findViewById(R.id.revItems);
            dividerView = itemView.findViewById(R.id.viewDivider);
            viewAllView = itemView.findViewById(R.id.txtViewAll);
        }

        public final RecyclerView getStoresRecyclerView() {
            return this.storesRecyclerView;
        }

        public final AppCompatTextView getLabelView() {
            return this.labelView;
        }

        public final AppCompatTextView getViewAllView() {
            return this.viewAllView;
        }

        public final View getDividerView() {
            return this.dividerView;
        }
    }
}
