/*
 * Compact card for one Store in the top-store strip, showing photo, name, offer count and payout
 * text. TopStoreHeaderItem creates one per store, and its inner adapter calls getLayoutRes,
 * createViewHolder and bindViewHolder; getStore lets the header's click handler read the slug and
 * name. Equality is by store slug.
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

public class TopStoreItem extends BaseRecyclerItem<TopStoreItem.TopStoreVH> {

    private final Store store;

    public TopStoreItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    /**
     * Matches only other TopStoreItems with the same slug, so a StoreItem for the same store is
     * never equal; a null store or slug here throws.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof TopStoreItem) {
            TopStoreItem inItem = (TopStoreItem) inObject;
            return this.store.slug.equals(inItem.store.slug);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_top_store_item;
    }

    @Override
    public TopStoreVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TopStoreVH(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TopStoreVH holder, int position, List<Object> payloads) {
        ImageUtils.loadUrl(holder.storeImageView, store.photoUrl);
        holder.storeName.setText(store.name);
        // Zero shows no_offers_text; otherwise MessageFormat prints the count with locale
        // grouping, e.g. 1200 gives "1,200" in an English locale, followed by offer_text.
        int offerCount = store.offerCount;
        if (offerCount != 0){
            holder.offerCount.setText(MessageFormat.format("{0} {1}", offerCount, context.getString(R.string.offer_text)));
        } else{
            holder.offerCount.setText(R.string.no_offers_text);
        }

        // Same payout rules as StoreItem: when StringUtils.hasValue accepts defaultPayout,
        // rewardType true with caption "Get" and payout "10%" gives "Get 10% Rewards"; otherwise
        // no_rewards_text or no_cashback_text is shown.
        if(StringUtils.hasValue(store.defaultPayout)) {
            if(store.rewardType) {
                holder.cashBackTxt.setText(MessageFormat.format("{0} {1} Rewards",store.payoutCaption, store.defaultPayout));
            }else{
                holder.cashBackTxt.setText(MessageFormat.format("{0} {1} Cashback",store.payoutCaption, store.defaultPayout));
            }
        }else{
            if(store.rewardType) {
                holder.cashBackTxt.setText(context.getString(R.string.no_rewards_text));
            }else{
                holder.cashBackTxt.setText(context.getString(R.string.no_cashback_text));
            }
        }

    }

    public Store getStore() {
        return store;
    }

    /**
     * Holder whose four view fields are set by TopStoreItem$TopStoreVH_ViewBinding and read by
     * bindViewHolder; they stay null until that binding has run.
     */
    class TopStoreVH extends BaseViewHolder {
        @BindView(R.id.storeImg)
        protected ImageView storeImageView;
        @BindView(R.id.cashbackText)
        protected TextView cashBackTxt;
        @BindView(R.id.offer_count)
        protected TextView offerCount;
        @BindView(R.id.store_name)
        protected TextView storeName;

        TopStoreVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
