/*
 * Recycler row for one Store in search results. The adapter calls getLayoutRes to inflate the row
 * and createViewHolder to wrap it in SearchStoreVH, whose annotated fields are filled by the
 * matching binding class. It then calls bindViewHolder, which fills the image, name, offer count
 * and payout text from the store this item holds for its whole lifetime.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class SearchStoreItem extends BaseRecyclerItem<SearchStoreItem.SearchStoreVH> {
    private final Store store;

    public SearchStoreItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    @Override
    public boolean equals(Object obj) {
        // Items are equal when their stores share a slug, so the other store fields are ignored,
        // and store.slug must be non-null on this item.
        if (obj instanceof SearchStoreItem) {
            SearchStoreItem other = (SearchStoreItem) obj;
            return store.slug.equals(other.store.slug);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SearchStoreVH holder, int position, List<Object> payloads) {
        ImageUtils.loadUrl(holder.storeImageView, store.photoUrl);
        holder.storeName.setText(store.name);
        // MessageFormat formats the count for the locale, so in an English locale 1200 offers
        // shows as "1,200" followed by the offer_text string. A count of zero uses no_offers_text
        // instead.
        if (store.offerCount != 0)
            holder.offerCount.setText(MessageFormat.format("{0} {1}", store.offerCount, context.getString(R.string.offer_text)));
        else
            holder.offerCount.setText(R.string.no_offers_text);

        // For example, caption "Up to", payout "5%" and rewardType false give "Up to 5% Cashback",
        // while no caption leaves a leading space from the empty first slot. Without a payout,
        // rewardType only picks which fallback string is shown.
        if (StringUtils.hasValue(store.defaultPayout)) {
            holder.cashBackTxt.setText(
                    MessageFormat.format("{0} {1} {2}",
                            StringUtils.hasValue(store.payoutCaption) ? store.payoutCaption : "",
                            store.defaultPayout,
                            store.rewardType ? "Rewards" : "Cashback"));
        } else if (store.rewardType)
            holder.cashBackTxt.setText(context.getString(R.string.no_rewards_text));
        else holder.cashBackTxt.setText(context.getString(R.string.no_cashback_text));
    }

    // Layout resource of this item
    @Override
    public int getLayoutRes() {
        return R.layout.layout_search_store_item;
    }

    @Override
    public SearchStoreVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SearchStoreVH(view, adapter);
    }

    public Store getStore() {
        return store;
    }


    class SearchStoreVH extends BaseViewHolder {
        @BindView(R.id.storeImg)
        protected ImageView storeImageView;
        @BindView(R.id.cashbackText)
        protected TextView cashBackTxt;
        @BindView(R.id.offer_count)
        protected TextView offerCount;
        @BindView(R.id.store_name)
        protected TextView storeName;

        SearchStoreVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
