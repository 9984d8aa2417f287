/*
 * Shows one leaderboard entry as a row with rank, user name and point count. The rank is not
 * stored in the entry; it is derived from the adapter position. The column header inside the
 * layout appears only on the row at position 0, so the list order decides both the rank and where
 * the header appears.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.IplLeaderboardItemBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class LeaderBoardItem extends BaseRecyclerItem2<LeaderBoardItem.LeaderBoardViewHolder> {


    IplCampaignData.LeaderBoard leaderBoard;

    public LeaderBoardItem(Context context, IplCampaignData.LeaderBoard leaderBoard) {
        super(context);
        this.leaderBoard = leaderBoard;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_ipl_match_leaderboard;
    }

    @Override
    public boolean equals(Object o) {
        // Never equal to any object, including itself.
        return false;
    }

    @Override
    public LeaderBoardViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new LeaderBoardViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, LeaderBoardViewHolder holder, int position, List<Object> payloads) {
        // The header shows only on the first row. It is set in both branches because holders are
        // reused between positions.
        if (position == 0) {
            holder.binding.llHeaderView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.llHeaderView.setVisibility(View.GONE);
        }

        // Positions are zero-based, so position 0 shows rank 1 and position 4 shows rank 5.
        holder.binding.tvRank.setText(String.valueOf(position+1));
        holder.binding.tvUserName.setText(leaderBoard.name);
        // The point count is shown as a plain decimal string.
        holder.binding.tvCorrectPredictions.setText(String.valueOf(leaderBoard.points));

    }

    public class LeaderBoardViewHolder extends FlexibleViewHolder {
        IplLeaderboardItemBinding binding;

        public LeaderBoardViewHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            binding = IplLeaderboardItemBinding.bind(view);
        }
    }
}
