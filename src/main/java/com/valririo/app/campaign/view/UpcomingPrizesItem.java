/*
 * Shows the campaign's upcoming prizes as a horizontal list of prize cards and opens a prize's
 * link when its card is tapped. The item builds one PrizeItem per prize once, at construction.
 * Each bind hands that same list to the holder's inner adapter. The holder acts as that adapter's
 * click listener: it looks up the tapped item and starts a deep link.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.databinding.LayoutIplCampaignPrizeBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.other.DeepLinkActivity;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class UpcomingPrizesItem extends IplCampaignItem<UpcomingPrizesItem.PrizesViewHolder> {
    /**
     * Built once from upcomingPrizes in the constructor and reused on every bind.
     */
    private List<AbstractFlexibleItem> prizeItems = new ArrayList<>();
    public UpcomingPrizesItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
        // Walks upcomingPrizes in order, creating one card per prize. An empty list yields no
        // cards.
        for (IplCampaignData.UpcomingPrizes prize : iplCampaignData.upcomingPrizes) {
            prizeItems.add(new PrizeItem(context, prize));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_prize;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PrizesViewHolder holder, int position, List<Object> payloads) {
        // updateDataSet replaces the inner adapter's items with the prebuilt list, so binding the
        // same item again shows the same cards.
        holder.prizeAdapter.updateDataSet(prizeItems);
    }


    class PrizesViewHolder extends FlexibleViewHolder implements FlexibleAdapter.OnItemClickListener {
        LayoutIplCampaignPrizeBinding binding;
        ItemAdapter prizeAdapter;

        PrizesViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            this.binding = androidx.databinding.DataBindingUtil.bind(view);

            // A fixed size lets the list skip measuring itself again when only its contents
            // change. The layout is horizontal, with small spacing between cards.
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen.padding_small));
            // The adapter starts with no items and with this holder as its click listener.
            // bindViewHolder supplies the items later.
            binding.recyclerView.setAdapter(this.prizeAdapter = new ItemAdapter(null, this));
        }

        @Override
        public boolean onItemClick(View view, int position) {
            // Only PrizeItem rows lead to a deep link. Any other item type is ignored.
            AbstractFlexibleItem item = (AbstractFlexibleItem) prizeAdapter.getItem(position);
            if (item instanceof PrizeItem) {
                DeepLinkActivity.startDeepLink(context, ((PrizeItem) item).getPrize().link);
            }
            // Returning false tells FlexibleAdapter not to activate the tapped card.
            return false;
        }
    }

    @Override
    public PrizesViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PrizesViewHolder(view, adapter);
    }
}
