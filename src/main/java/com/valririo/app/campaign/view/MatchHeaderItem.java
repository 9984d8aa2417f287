/*
 * Draws the prediction header for up to two current matches: team codes and logos, a title that
 * depends on whether the user has bid, a tint on the picked team and an arrow under it.
 * bindViewHolder fills match one from currentMatches[0], and match two from currentMatches[1] when
 * it exists. Each arrow is positioned by clearing and then re-adding RelativeLayout alignment
 * rules on its LayoutParams. With no current matches, all match views are hidden. Taps on any of
 * the four team logos go through the holder to the adapter's item click listener, together with
 * the row position.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.valririo.app.R;
import com.valririo.app.databinding.IplCampaignHeaderBinding;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.utilities.ImageUtils;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class MatchHeaderItem extends IplCampaignItem<MatchHeaderItem.MatchHeaderViewHolder> {
    public MatchHeaderItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_header;
    }

    @Override
    public MatchHeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MatchHeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MatchHeaderViewHolder holder, int position, List<Object> payloads) {

        // A null list hides every match block in the else branch. A non-null list must hold at
        // least one match, because index 0 is read without a check.
        if (iplCampaignData.currentMatches != null) {

            holder.binding.teamOneTextView.setText(iplCampaignData.currentMatches.get(0).team1.code);
            holder.binding.teamTwoTextView.setText(iplCampaignData.currentMatches.get(0).team2.code);
            ImageUtils.loadUrl(holder.binding.teamOneImageView, iplCampaignData.currentMatches.get(0).team1.logo);
            ImageUtils.loadUrl(holder.binding.teamTwoImageView, iplCampaignData.currentMatches.get(0).team2.logo);
            // The second match block is filled only when the list holds more than one match.
            if (iplCampaignData.currentMatches.size() > 1) {
                holder.binding.rlMatch2.setVisibility(View.VISIBLE);
                holder.binding.teamThreeTextView.setText(iplCampaignData.currentMatches.get(1).team1.code);
                holder.binding.teamFourTextView.setText(iplCampaignData.currentMatches.get(1).team2.code);
                ImageUtils.loadUrl(holder.binding.teamThreeImageView, iplCampaignData.currentMatches.get(1).team1.logo);
                ImageUtils.loadUrl(holder.binding.teamFourImageView, iplCampaignData.currentMatches.get(1).team2.logo);
            } else
                holder.binding.rlMatch2.setVisibility(View.GONE);


            // The holder reuses the same LayoutParams object across binds, so all three alignment
            // rules are cleared first, because passing 0 as the anchor removes a rule. Without
            // this step, a rule from an earlier bind would stay next to the new one.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.binding.arrowMatch1Indicator.getLayoutParams();
            params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            // Match one counts as bid on only when both the bid list and the single current bid
            // are set. In that case the arrow and the highlight follow currentUserBid.team.
            if (iplCampaignData.currentUserBids != null && iplCampaignData.currentUserBid != null) {
                holder.binding.titleTextView.setText("Your Prediction");

                holder.binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick_inside_circle, 0, 0, 0);

                // Team ids are compared with ==. A bid equal to team1's id puts the arrow left and
                // tints team one. Any other value, not only team2's id, puts it right and tints
                // team two.
                if (iplCampaignData.currentMatches.get(0).team1.id == iplCampaignData.currentUserBid.team) {
                    params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ImageUtils.setBackgroundTint(holder.binding.teamOneImageView,ContextCompat.getColor(context, R.color.team_selected));
                    ImageUtils.setBackgroundTint(holder.binding.teamTwoImageView,ContextCompat.getColor(context, R.color.text_white));
                } else {

                    params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ImageUtils.setBackgroundTint(holder.binding.teamOneImageView,ContextCompat.getColor(context, R.color.text_white));
                    ImageUtils.setBackgroundTint(holder.binding.teamTwoImageView,ContextCompat.getColor(context, R.color.team_selected));
                }
            } else {
                // Without a bid, the arrow is centred, the tick icon is removed and both logos are
                // tinted white.
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                holder.binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.binding.titleTextView.setText("Predict the results and stand a chance to win exciting cashback prizes.");
                ImageUtils.setBackgroundTint(holder.binding.teamOneImageView,ContextCompat.getColor(context, R.color.text_white));
                ImageUtils.setBackgroundTint(holder.binding.teamTwoImageView,ContextCompat.getColor(context, R.color.text_white));
            }


            // The second arrow's rules are cleared in the same way as the first arrow's, for the
            // same reuse reason.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.binding.arrowMatch2Indicator.getLayoutParams();
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            // Each bid is checked against both teams of the second match, and the first bid that
            // names either team decides. If no bid matches, this bind leaves the second arrow
            // without an alignment rule and the tints unchanged.
            if (iplCampaignData.currentMatches.size() > 1 && iplCampaignData.currentUserBids!=null && iplCampaignData.currentUserBids.size() >0) {
                // Highlight the team of the second match that one of the user's bids picked
                for (IplCampaignData.CurrentUserBid currentBid: iplCampaignData.currentUserBids){
                    // A bid for a team of the first match matches neither check here, so the loop
                    // moves on to the next bid.
                    if (iplCampaignData.currentMatches.get(1).team1.id == currentBid.team) {
                        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        ImageUtils.setBackgroundTint(holder.binding.teamThreeImageView,ContextCompat.getColor(context, R.color.team_selected));
                        ImageUtils.setBackgroundTint(holder.binding.teamFourImageView,ContextCompat.getColor(context, R.color.text_white));
                        break;
                    } else  if (iplCampaignData.currentMatches.get(1).team2.id == currentBid.team) {
                        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImageUtils.setBackgroundTint(holder.binding.teamThreeImageView,ContextCompat.getColor(context, R.color.text_white));
                        ImageUtils.setBackgroundTint(holder.binding.teamFourImageView,ContextCompat.getColor(context, R.color.team_selected));
                        break;
                    }
                }

            } else {
                // Reached when there is no second match or no bids. The second arrow is centred
                // and both of its logos are tinted white.
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Uses the same test as the first match, so when match one has a bid, the "Your
                // Prediction" title set earlier is kept.
                if (iplCampaignData.currentUserBids == null || iplCampaignData.currentUserBid == null) {
                    holder.binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.binding.titleTextView.setText("Predict the results and stand a chance to win exciting cashback prizes.");
                }
                ImageUtils.setBackgroundTint(holder.binding.teamThreeImageView,ContextCompat.getColor(context, R.color.text_white));
                ImageUtils.setBackgroundTint(holder.binding.teamFourImageView,ContextCompat.getColor(context, R.color.text_white));

            }


            // Setting the params back makes the view lay out again with the changed rules; addRule
            // alone only changes the params object.
            holder.binding.arrowMatch1Indicator.setLayoutParams(params1);
            holder.binding.versus1TextView.setVisibility(View.VISIBLE);
            holder.binding.titleView.setVisibility(View.VISIBLE);
            holder.binding.rlMatch1.setVisibility(View.VISIBLE);

            // The second arrow's params are applied only when a second match exists; otherwise its
            // block and versus label are hidden.
            if (iplCampaignData.currentMatches.size() > 1) {
                holder.binding.arrowMatch2Indicator.setLayoutParams(params2);
                holder.binding.versus2TextView.setVisibility(View.VISIBLE);
                holder.binding.rlMatch2.setVisibility(View.VISIBLE);
            } else {
                holder.binding.versus2TextView.setVisibility(View.GONE);
                holder.binding.rlMatch2.setVisibility(View.GONE);
            }
        } else {
            holder.binding.versus1TextView.setVisibility(View.GONE);
            holder.binding.titleView.setVisibility(View.GONE);
            holder.binding.rlMatch1.setVisibility(View.GONE);
            holder.binding.versus2TextView.setVisibility(View.GONE);
            holder.binding.rlMatch2.setVisibility(View.GONE);
        }
    }

    class MatchHeaderViewHolder extends com.valririo.app.util.recyclerview.BaseViewHolder {
        IplCampaignHeaderBinding binding;

        MatchHeaderViewHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            binding = IplCampaignHeaderBinding.bind(view);

            // All four logos share one handler, so the click listener receives the tapped view
            // along with the row position.
            binding.teamOneImageView.setOnClickListener(this::onMatchClick);
            binding.teamTwoImageView.setOnClickListener(this::onMatchClick);
            binding.teamThreeImageView.setOnClickListener(this::onMatchClick);
            binding.teamFourImageView.setOnClickListener(this::onMatchClick);
        }

        /**
         * Forwards the tapped view and this holder's adapter position to the adapter's item click
         * listener. It expects that listener to be set on the adapter.
         */
        void onMatchClick(View view) {
            AppLogger.d();
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
