/*
 * Binds one offer into the row of layout_search_offer_item: payout text, store image, title and
 * store name. Items are equal when their offers share an offerId. SearchOfferVH does no lookups of
 * its own; its four fields are filled by SearchOfferItem$SearchOfferVH_ViewBinding.
 */
package com.valririo.app.offer.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class SearchOfferItem extends BaseRecyclerItem<SearchOfferItem.SearchOfferVH>{

    private final Offers offer;


    public SearchOfferItem(Context context, Offers offer) {
        super(context);
        this.offer = offer;
    }

    /**
     * Equality rests on offerId alone, so two items for the same offer count as equal whatever
     * their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchOfferItem) {
            SearchOfferItem inItem = (SearchOfferItem) o;
            return this.offer.offerId == inItem.offer.offerId;
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SearchOfferVH holder, int position, List<Object> payloads) {

        // The payout line is never hidden here: without a payout it shows the no-rewards or
        // no-cashback text, chosen by rewardType. With payout "3%" and rewardType true it reads
        // "3% Rewards".
        if (StringUtils.hasValue(offer.payout)) {
            if (offer.rewardType) {
                holder.cashbackTextView.setText(MessageFormat.format("{0} Rewards", offer.payout));
            } else {
                holder.cashbackTextView.setText(MessageFormat.format("{0} Cashback", offer.payout));
            }
        } else {
            if (offer.rewardType) {
                holder.cashbackTextView.setText(context.getString(R.string.no_rewards_text));
            } else {
                holder.cashbackTextView.setText(context.getString(R.string.no_cashback_text));
            }
        }
        // The store image wins over the logo. When neither has a value no load is made and the image is cleared.
        if (StringUtils.hasValue(offer.storeImageUrl)) {
            ImageUtils.loadUrl(holder.storeImage, offer.storeImageUrl);
        } else if(StringUtils.hasValue(offer.storeLogoUrl)){
            ImageUtils.loadUrl(holder.storeImage, offer.storeLogoUrl);
        } else {
            ImageUtils.clearImage(holder.storeImage);
        }

        holder.titleTextView.setText(offer.title);
        // The name line takes the offer's store field, where HomeOfferItem uses storeName.
        holder.storeNameTextView.setText(offer.store);

    }


    @Override
    public int getLayoutRes() {
        return R.layout.layout_search_offer_item;
    }

    @Override
    public SearchOfferVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SearchOfferVH(view, adapter);
    }

    public Offers getOffer() {
        return offer;
    }

    /**
     * A holder with no logic of its own; its annotated fields must match ids in
     * layout_search_offer_item, or binding throws when the holder is bound to its views.
     */
    class SearchOfferVH extends BaseViewHolder {

        @BindView(R.id.storeImage)
        protected AppCompatImageView storeImage;

        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        @BindView(R.id.cashbackTextView)
        protected TextView cashbackTextView;

        @BindView(R.id.storeNameText)
        protected TextView storeNameTextView;


        SearchOfferVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
