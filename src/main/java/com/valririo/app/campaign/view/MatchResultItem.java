/*
 * Renders one finished match as a list row: the date and time on two lines, both team names, and
 * either the winner or a no-result label.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.MatchResultBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;
import com.valririo.app.utilities.StringUtils;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

class MatchResultItem extends BaseRecyclerItem2<MatchResultItem.MatchResultViewHolder> {
    /**
     * One entry from the campaign's winnerTeams list, as passed in by MatchInfoItem.
     */
    private final IplCampaignData.MatchInfo match;

    MatchResultItem(Context context, IplCampaignData.MatchInfo match) {
        super(context);
        this.match = match;
    }

    /**
     * Returns false for every argument, so no two rows compare equal, and no row equals itself.
     */
    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MatchResultViewHolder holder, int position, List<Object> payloads) {
        // Date and time are joined with a newline so they fill two lines of one text view.
        holder.binding.dateTimeTextView.setText(match.matchDate + "\n" + match.matchTime);

        // When hasValue accepts the winner, the view shows the team name with Won on the line
        // below. Otherwise it shows No Result split over two lines.
        if (StringUtils.hasValue(match.winner))
            holder.binding.winnerTextView.setText(match.winner + "\nWon");
        else
            holder.binding.winnerTextView.setText("No\nResult");
        holder.binding.teamOneTextView.setText(match.team1);
        holder.binding.teamTwoTextView.setText(match.team2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_match_result;
    }


    @Override
    public MatchResultViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MatchResultViewHolder(view, adapter);
    }

    class MatchResultViewHolder extends FlexibleViewHolder {
        MatchResultBinding binding;

        MatchResultViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = MatchResultBinding.bind(view);
        }
    }
}
