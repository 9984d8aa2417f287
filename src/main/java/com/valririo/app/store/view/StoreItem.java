/*
 * List row showing one Store: its name, an offer count, its photo and a payout line.
 * FlexibleAdapter inflates layout_store_item, createViewHolder wraps it in StoreVH whose fields
 * the generated StoreItem$StoreVH_ViewBinding fills, and bindViewHolder writes the store's values
 * into those fields. Items count as equal when their stores share a slug.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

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

public class StoreItem extends BaseRecyclerItem<StoreItem.StoreVH> {

    private final Store store;

    public StoreItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    /**
     * Two items match by store slug alone, so distinct Store objects with the same slug are equal;
     * a null store or null slug on this item throws NullPointerException.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof StoreItem) {
            StoreItem inItem = (StoreItem) inObject;
            return this.store.slug.equals(inItem.store.slug);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_store_item;
    }

    @Override
    public StoreVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new StoreVH(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, StoreVH holder, int position, List<Object> payloads) {
        holder.storeName.setText(store.name);

        // A count of 0 shows no_offers_text; any other value, negatives included, prints the
        // number and then offer_text, and MessageFormat groups digits by locale, e.g. 1500 gives
        // "1,500" in an English locale.
        int offerCount = store.offerCount;
        if (offerCount != 0){
            holder.offerCount.setText(MessageFormat.format("{0} {1}", offerCount, context.getString(R.string.offer_text)));
        } else{
            holder.offerCount.setText(R.string.no_offers_text);
        }

        ImageUtils.loadUrl(holder.storeImage, store.photoUrl);
        // Payout text depends on two fields: when StringUtils.hasValue accepts defaultPayout,
        // caption and payout are joined and suffixed Rewards or Cashback by rewardType, e.g.
        // caption "Up to" and payout "5%" with rewardType false gives "Up to 5% Cashback";
        // otherwise no_rewards_text or no_cashback_text is shown.
        if (StringUtils.hasValue(store.defaultPayout)) {
            if (store.rewardType) {
                holder.storeCashback.setText(MessageFormat.format("{0} {1} Rewards", store.payoutCaption, store.defaultPayout));
            } else {
                holder.storeCashback.setText(MessageFormat.format("{0} {1} Cashback", store.payoutCaption, store.defaultPayout));
            }
        } else {
            if (store.rewardType) {
                holder.storeCashback.setText(context.getString(R.string.no_rewards_text));
            } else {
                holder.storeCashback.setText(context.getString(R.string.no_cashback_text));
            }
        }
    }

    public Store getStore() {
        return store;
    }

    /**
     * Holder whose four view fields are set by StoreItem$StoreVH_ViewBinding and read by
     * bindViewHolder; they stay null until that binding has run.
     */
    class StoreVH extends BaseViewHolder {
        @BindView(R.id.store_name)
        protected AppCompatTextView storeName;
        @BindView(R.id.store_cashback)
        protected AppCompatTextView storeCashback;
        @BindView(R.id.offer_count)
        protected AppCompatTextView offerCount;
        @BindView(R.id.storeImage)
        protected ImageView storeImage;

        StoreVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
