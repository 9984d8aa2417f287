/*
 * Header row holding a horizontal strip of top stores. The constructor turns each Store into a
 * TopStoreItem once; bindViewHolder hands that list to the holder's inner ItemAdapter, whose
 * RecyclerView is set up horizontally with small spacing. A tap on a strip item opens
 * StoreDetailsActivity with that store's slug and name and the shopping_cashback string.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

public class TopStoreHeaderItem extends BaseRecyclerItem<TopStoreHeaderItem.TopStoreHeaderVH> {

    /**
     * Built once in the constructor and reused on every bind, so the stores shown are fixed for
     * this item's lifetime; an empty stores list gives an empty strip.
     */
    private List<AbstractFlexibleItem> items = new ArrayList<>();

    /**
     * A null stores list throws NullPointerException in the loop.
     */
    public TopStoreHeaderItem(Context context, List<Store> stores) {
        super(context);
        for(Store store : stores)  items.add(new TopStoreItem(context, store));

    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_top_store_header;
    }

    /**
     * Always false, so no header compares equal to another or to itself.
     */
    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TopStoreHeaderItem.TopStoreHeaderVH holder, int position, List<Object> payloads) {
        holder.storeAdapter.updateDataSet(items);
    }

    @Override
    public TopStoreHeaderItem.TopStoreHeaderVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TopStoreHeaderItem.TopStoreHeaderVH(view, adapter);
    }


    /**
     * Registers itself as the inner adapter's click listener so taps inside the strip reach
     * onItemClick.
     */
    class TopStoreHeaderVH extends BaseViewHolder implements FlexibleAdapter.OnItemClickListener {
        @BindView(R.id.topStoreRecyclerView)
        RecyclerView topStoreRecyclerView;
        ItemAdapter storeAdapter;

        /**
         * topStoreRecyclerView must already be bound when super returns, since it is used on the
         * next line. The adapter is assigned to storeAdapter before addListener is called with this holder.
         */
        TopStoreHeaderVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            topStoreRecyclerView.setLayoutManager(new LinearLayoutManager(TopStoreHeaderItem.this.context, LinearLayoutManager.HORIZONTAL, false));
            topStoreRecyclerView.addItemDecoration(new SpacingItemDecoration(TopStoreHeaderItem.this.context, R.dimen.padding_small));
            topStoreRecyclerView.setAdapter(storeAdapter = new ItemAdapter());
            storeAdapter.addListener(this);

        }

        @Override
        public boolean onItemClick(View view, int i) {
            // i is a position in the inner strip adapter, not in the outer list; entries that are
            // not TopStoreItem are ignored.
            AbstractFlexibleItem item = (AbstractFlexibleItem) storeAdapter.getItem(i);
            if (item instanceof TopStoreItem) {
                Store store = ((TopStoreItem) item).getStore();
                Context context = TopStoreHeaderItem.this.context;
                StoreDetailsActivity.start(context, store.slug, store.name, context.getString(R.string.shopping_cashback));

            }
            // false is returned whether or not an activity was started.
            return false;
        }
    }
}
