/*
 * Builds one horizontal home section, chosen by type: gift-card cashback stores, online offers,
 * gift-card stores or top online stores. The constructor turns the matching list from the Model
 * into child items once. bindViewHolder sets the title and button text for that type and hands the
 * child items to the holder's nested ItemAdapter. Tapping a child opens StoreDetailsActivity for
 * that store with a tab label matching the section; the view-all button forwards to the outer
 * adapter's item click listener.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.offer.view.HomeOfferItem;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.store.view.HomeStoreCashbackItem;
import com.valririo.app.store.view.HomeStoreVoucherItem;
import com.valririo.app.store.view.TopStoreItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreDataItem extends HomeItem<HomeStoreDataItem.HomeStoreDataVH> {

    /**
     * 0 to 3 select the section; equals compares only this value.
     */
    private final int type;
    /**
     * Built once in the constructor and handed to the nested adapter on every bind; stays empty
     * for a type outside 0 to 3.
     */
    private List<AbstractFlexibleItem> items = new ArrayList<>();

    public HomeStoreDataItem(Context context, Model home, int type) {
        super(context, home);
        this.type = type;
        items.clear();
        // Example: type 1 wraps each entry of home.offers in a HomeOfferItem. The chosen list must
        // not be null, since the for-each loop would throw.
        switch (type) {
            case 0:
                for (Store store : home.highestCashbackGiftCards) {
                    items.add(new HomeStoreCashbackItem(context, store));
                }
                break;
            case 1:
                for (Offers offers : home.offers) {
                    items.add(new HomeOfferItem(context, offers));
                }
                break;
            case 2:
                for (Store store : home.topGiftCards) {
                    items.add(new HomeStoreVoucherItem(context, store));
                }
                break;
            case 3:
                for (Store store : home.topStores) {
                    items.add(new TopStoreItem(context, store));
                }
                break;
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_home_data_item;
    }

    @Override
    public HomeStoreDataVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeStoreDataVH(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        // Two sections of the same type count as equal even when built from different Model data.
        return obj instanceof HomeStoreDataItem && type == ((HomeStoreDataItem) obj).type;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeStoreDataVH holder, int position, List<Object> payloads) {
        // For a type outside 0 to 3 no case matches, so the title and button keep whatever text
        // they already had.
        switch (type) {
            case 0:
                holder.titleTextView.setText("Gift Card Cashback Offers");
                holder.viewAllButton.setText("View All Gift Cards");
                break;
            case 1:
                holder.titleTextView.setText("Online Shopping Cashback Offers");
                holder.viewAllButton.setText("View All Online Offers");
                break;
            case 2:
                holder.titleTextView.setText("Gift Card Cashback Stores");
                holder.viewAllButton.setText("View All Gift Card Stores");
                break;
            case 3:
                holder.titleTextView.setText("Online Shopping Cashback Stores");
                holder.viewAllButton.setText("View All Online Stores");
                break;
        }

        // The nested adapter's data is replaced on each bind, so a recycled holder shows this
        // section's items.
        holder.itemAdapter.updateDataSet(items);
    }

    public int getType() {
        return type;
    }

    class HomeStoreDataVH extends BaseViewHolder
            implements FlexibleAdapter.OnItemClickListener {

        @BindView(R.id.titleTextView)
        AppCompatTextView titleTextView;
        @BindView(R.id.viewAllButton)
        MaterialButton viewAllButton;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ItemAdapter itemAdapter;

        HomeStoreDataVH(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);

            // Set once per holder: horizontal scrolling, normal padding between children, and a
            // nested adapter whose clicks come back to this holder's onItemClick.
            recyclerView.setLayoutManager(new LinearLayoutManager(HomeStoreDataItem.this.context, RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new SpacingItemDecoration(HomeStoreDataItem.this.context, R.dimen.padding_normal));
            recyclerView.setAdapter(itemAdapter = new ItemAdapter());
            itemAdapter.addListener(this);
        }

        @OnClick
        protected void onViewAllClick(View view) {
            // Sends the outer section's position, not a child's, so the listener can tell which
            // section's view-all was tapped.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }

        @Override
        public boolean onItemClick(View view, int position) {
            // position refers to the nested adapter, so the item comes from itemAdapter rather
            // than the outer adapter.
            AbstractFlexibleItem item = (AbstractFlexibleItem) itemAdapter.getItem(position);
            Context context = HomeStoreDataItem.this.context;
            // Cashback and voucher items open with the gift-cards label, offer and top-store items
            // with the shopping-cashback label; offers supply storeSlug and storeName in place of
            // slug and name.
            if (item instanceof HomeStoreCashbackItem) {
                Store store = ((HomeStoreCashbackItem) item).getStore();
                StoreDetailsActivity.start(context, store.slug, store.name, context.getString(R.string.gift_cards));
            } else if (item instanceof HomeOfferItem) {
                Offers offer = ((HomeOfferItem) item).getOffer();
                StoreDetailsActivity.start(context, offer.storeSlug, offer.storeName, context.getString(R.string.shopping_cashback));
            } else if (item instanceof HomeStoreVoucherItem) {
                Store store = ((HomeStoreVoucherItem) item).getStore();
                StoreDetailsActivity.start(context, store.slug, store.name, context.getString(R.string.gift_cards));
            } else if (item instanceof TopStoreItem) {
                Store store = ((TopStoreItem) item).getStore();
                StoreDetailsActivity.start(context, store.slug, store.name, context.getString(R.string.shopping_cashback));
            }
            // Returns false for every item, including ones that match no branch and open nothing.
            return false;
        }
    }
}
