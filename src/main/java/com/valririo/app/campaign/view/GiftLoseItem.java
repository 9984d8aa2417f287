/*
 * Shows the outcome of the user's lost predictions for up to two matches. On bind the item reads
 * userBids from the campaign data and fills the first match block from the first bid. When a
 * second bid exists, the llMatch2 block is shown and filled the same way; otherwise it is hidden.
 * For each bid, a draw clears the winner line and switches the apology message.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.IplCampaignGiftLoseBinding;
import com.valririo.app.networkapi.model.IplCampaignData;

import java.text.MessageFormat;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class GiftLoseItem extends IplCampaignItem<GiftLoseItem.GiftLoseViewHolder> {
    public GiftLoseItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_gift_lose;
    }

    @Override
    public GiftLoseViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftLoseViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftLoseViewHolder holder, int position, List<Object> payloads) {

        // The list must hold at least one bid. Entries after the second are never shown.
        List<IplCampaignData.UserBid> userBids = iplCampaignData.userBids;

        // MessageFormat places the match date and time on two lines, with the date first and a
        // newline between them.
        holder.binding.dateTimeTextView.setText(MessageFormat.format("{0}\n{1}",userBids.get(0).matchDate,userBids.get(0).matchTime));
        holder.binding.teamOneTextView.setText(userBids.get(0).team1);
        holder.binding.teamTwoTextView.setText(userBids.get(0).team2);
        // A draw leaves the winner line empty. Otherwise the line is the winner's name with "Won"
        // on the line below it.
        holder.binding.winnerTextView.setText(userBids.get(0).matchDraw ? "" : userBids.get(0).winnerTeam+"\nWon");
        holder.binding.predictionTextView.setText(userBids.get(0).matchDraw ? "Sorry! Yesterday's match did not have any results." : "Sorry your prediction was wrong");
        // Visibility is set in both branches because a recycled holder may still show the second
        // block from an earlier bind.
        if(userBids.size()>1) {
            holder.binding.llMatch2.setVisibility(View.VISIBLE);
            holder.binding.dateTime2TextView.setText(MessageFormat.format("{0}\n{1}",userBids.get(1).matchDate,userBids.get(1).matchTime));
            holder.binding.teamThreeTextView.setText(userBids.get(1).team1);
            holder.binding.teamFourTextView.setText(userBids.get(1).team2);
            holder.binding.winner2TextView.setText(userBids.get(1).matchDraw ? "" : userBids.get(1).winnerTeam+"\nWon");
            holder.binding.prediction2TextView.setText(userBids.get(1).matchDraw ? "Sorry! Yesterday's match did not have any results." : "Sorry your prediction was wrong");
        } else {
            // Hides the whole second match block when only one bid exists, so its old texts are
            // not shown.
            holder.binding.llMatch2.setVisibility(View.GONE);
        }
    }

    class GiftLoseViewHolder extends FlexibleViewHolder {
        IplCampaignGiftLoseBinding binding;

        GiftLoseViewHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            binding = IplCampaignGiftLoseBinding.bind(view);
        }
    }
}
