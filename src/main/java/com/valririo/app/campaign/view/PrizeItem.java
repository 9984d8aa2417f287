/*
 * Shows one upcoming-prize card: a store logo, a line naming the store with an optional
 * transaction kind, and a cashback line. UpcomingPrizesItem lays these cards out in a horizontal
 * list and calls getPrize to open the prize link when a card is tapped.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.IplPrizeBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

class PrizeItem extends BaseRecyclerItem2<PrizeItem.PrizeViewHolder> {
    private final IplCampaignData.UpcomingPrizes prize;

    PrizeItem(Context context, IplCampaignData.UpcomingPrizes prize) {
        super(context);
        this.prize = prize;
    }

    /**
     * Two prize items are equal when their links are equal. This item's link must not be null, or
     * the comparison throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PrizeItem)
            return this.prize.link.equals(((PrizeItem) o).prize.link);
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PrizeViewHolder holder, int position, List<Object> payloads) {
        ImageUtils.loadUrl(holder.binding.storeImage, prize.storeLogo);
        // A transactionType of exactly "shopping" adds Shopping, and any other non-empty value
        // adds Gift Card. With no value the kind is left out, so a shopping prize at store A reads
        // "on A Shopping".
        if (StringUtils.hasValue(prize.transactionType))
            holder.binding.storeNameText.setText(MessageFormat.format("on {0} {1} ", prize.storeName,
                    prize.transactionType.equals("shopping") ? "Shopping" : "Gift Card"));
        else
            holder.binding.storeNameText.setText(MessageFormat.format("on {0}", prize.storeName));
        // MessageFormat formats the argument according to its type. If cashback is a number,
        // locale grouping applies, so 1500 prints as 1,500 in an English locale.
        holder.binding.cashbackText.setText(MessageFormat.format("Get {0} Cashback", prize.cashback));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_prize;
    }


    @Override
    public PrizeViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PrizeViewHolder(view, adapter);
    }

    class PrizeViewHolder extends FlexibleViewHolder {
        IplPrizeBinding binding;

        PrizeViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = IplPrizeBinding.bind(view);
        }
    }

    /**
     * Read by the click handler in UpcomingPrizesItem to reach the prize link.
     */
    IplCampaignData.UpcomingPrizes getPrize() {
        return prize;
    }
}
