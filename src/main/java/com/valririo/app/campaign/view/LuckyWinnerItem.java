/*
 * Shows one or two lucky winners from the campaign data, each with a name and an image.
 * bindViewHolder picks a layout from the size of the winners list. Exactly two winners fill both
 * slots; any other size shows only the first winner and hides the second slot.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.LuckyWinnerBinding;
import com.valririo.app.networkapi.model.IplCampaignData;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class LuckyWinnerItem extends IplCampaignItem<LuckyWinnerItem.LuckyWinnerViewHolder> {
    public LuckyWinnerItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_lucky_winner;
    }

    @Override
    public LuckyWinnerViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new LuckyWinnerViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, LuckyWinnerViewHolder holder, int position, List<Object> payloads) {
        // Only a size of exactly two shows the second slot. With three or more winners, only the
        // first is shown. The list must hold at least one winner, because both branches read index
        // 0.
        if (iplCampaignData.amazonWinners.size() == 2) {
            // The second slot is made visible again because a recycled holder may have hidden it
            // during an earlier one-winner bind.
            holder.binding.winnerTwoImageView.setVisibility(View.VISIBLE);
            holder.binding.winnerTwoTextView.setVisibility(View.VISIBLE);
            holder.binding.winnerOneTextView.setText(iplCampaignData.amazonWinners.get(0).name);
            holder.binding.winnerOneImageView.setImageUrl( iplCampaignData.amazonWinners.get(0).imageUrl);
            holder.binding.winnerTwoTextView.setText(iplCampaignData.amazonWinners.get(1).name);
            holder.binding.winnerTwoImageView.setImageUrl( iplCampaignData.amazonWinners.get(1).imageUrl);
        } else {
            holder.binding.winnerOneImageView.setImageUrl( iplCampaignData.amazonWinners.get(0).imageUrl);
            holder.binding.winnerOneTextView.setText(iplCampaignData.amazonWinners.get(0).name);
            // With a single winner, both the image and the name of the second slot are hidden.
            holder.binding.winnerTwoImageView.setVisibility(View.GONE);
            holder.binding.winnerTwoTextView.setVisibility(View.GONE);
        }
    }

    class LuckyWinnerViewHolder extends FlexibleViewHolder {
        LuckyWinnerBinding binding;

        LuckyWinnerViewHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            binding = LuckyWinnerBinding.bind(view);
        }
    }
}
