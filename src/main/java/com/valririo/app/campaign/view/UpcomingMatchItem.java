/*
 * Renders one scheduled match as a list row, with the date and time on two lines and both team
 * names. MatchInfoItem creates one of these for each upcoming match it shows.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.UpcomingMatchBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

class UpcomingMatchItem extends BaseRecyclerItem2<UpcomingMatchItem.UpcomingMatchViewHolder> {
    private final IplCampaignData.MatchInfo match;

    UpcomingMatchItem(Context context, IplCampaignData.MatchInfo match) {
        super(context);
        this.match = match;
    }

    /**
     * Returns false for every argument, so no row compares equal to another row or to itself.
     */
    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, UpcomingMatchViewHolder holder, int position, List<Object> payloads) {
        // Joining date and time with a newline puts them on two lines in one view. A null part
        // prints as the text "null", because that is how string concatenation handles null.
        holder.binding.dateTimeTextView.setText(match.matchDate + "\n" + match.matchTime);
        holder.binding.teamOneTextView.setText(match.team1);
        holder.binding.teamTwoTextView.setText(match.team2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_upcoming_match;
    }


    @Override
    public UpcomingMatchViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new UpcomingMatchViewHolder(view, adapter);
    }

    /**
     * Holds the generated binding, created once per view, so binding only has to set text.
     */
    class UpcomingMatchViewHolder extends FlexibleViewHolder {
        UpcomingMatchBinding binding;

        UpcomingMatchViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = UpcomingMatchBinding.bind(view);
        }
    }
}
