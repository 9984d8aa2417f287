/*
 * Shows a tabbed card whose three toggle buttons switch a nested list between upcoming matches,
 * match results and leaderboard entries taken from the campaign data. The view holder is an inner
 * class that reads the enclosing item's context and iplCampaignData. Its constructor wires the
 * three toggle listeners and the show-more button, then checks the upcoming button so the first
 * tab can be filled. Each toggle handler, once checked, fills the inline list with at most four
 * rows, shows the show-more button only when more rows exist, and recolours the buttons and
 * arrows. The show-more handler opens a dialog that lists every row for the checked tab.
 */
package com.valririo.app.campaign.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.databinding.IplMatchInfoBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ListUtils;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * Keeps no state of its own beyond what IplCampaignItem holds. The visible content is produced by
 * the view holder's constructor and its toggle listeners.
 */
public class MatchInfoItem extends IplCampaignItem<MatchInfoItem.MatchInfoViewHolder> {

    public MatchInfoItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_match_info;
    }

    /**
     * Binding changes nothing. Lists and button states are set when the holder is built and
     * whenever a toggle changes.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, MatchInfoViewHolder holder, int position, List<Object> payloads) {

    }

    /**
     * Declared as an inner class, so its methods read the context and iplCampaignData of the item
     * whose createViewHolder built it.
     */
    class MatchInfoViewHolder extends BaseViewHolder {

        IplMatchInfoBinding binding;

        MatchInfoViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = androidx.databinding.DataBindingUtil.bind(view);
            binding.upcomingButton.setOnCheckedChangeListener(this::onUpcomingToggled);
            binding.resultButton.setOnCheckedChangeListener(this::onWinnerToggled);
            binding.leaderBoardButton.setOnCheckedChangeListener(this::onLeaderboardToggled);

            // One click handler serves all three tabs. onLeaderboardButtonClick picks the dialog
            // content from the radio group's checked id.
            binding.showMoreButton.setOnClickListener(this::onLeaderboardButtonClick);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is turned off so this inner list scrolls along with the surrounding
            // list instead of on its own.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
                // No divider after the last row
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Comparing against itemCount - 1 clears the offset only for the final row.
                    // With four rows, position 3 gets an empty rect while positions 0 to 2 keep
                    // the divider offset.
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                        outRect.setEmpty();
                    else
                        super.getItemOffsets(outRect, view, parent, state);
                }
            });
            // Comes after the listeners are attached, so if this changes the checked state,
            // onUpcomingToggled runs and fills the first tab.
            binding.upcomingButton.setChecked(true);
        }

        private List<AbstractFlexibleItem> buildLeaderboardItems(boolean showLimited) {
            // Rows are taken from the front of the list, in order. When limited, the count is
            // capped at four: 10 leaderboard entries give 4 rows and 3 entries give 3 rows. When
            // not limited, every entry is returned.
            int count = showLimited ? Math.min(iplCampaignData.leaderboards.size(), 4) : iplCampaignData.leaderboards.size();
            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++)
                items.add(new LeaderBoardItem(context, iplCampaignData.leaderboards.get(i)));
            return items;
        }

        private List<AbstractFlexibleItem> buildWinnerItems(boolean showLimited) {
            int count = showLimited ? Math.min(iplCampaignData.winnerTeams.size(), 4) : iplCampaignData.winnerTeams.size();
            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++)
                items.add(new MatchResultItem(context, iplCampaignData.winnerTeams.get(i)));
            return items;
        }

        private List<AbstractFlexibleItem> buildUpcomingItems(boolean showLimited) {
            // Applies the same four-row cap, written as a comparison. With showLimited, 6 upcoming
            // matches give 4 rows and 2 give 2.
            int count = showLimited && iplCampaignData.upcomingMatches.size() > 4 ? 4 : iplCampaignData.upcomingMatches.size();
            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++)
                items.add(new UpcomingMatchItem(context, iplCampaignData.upcomingMatches.get(i)));
            return items;
        }


        /**
         * Only the checked transition does any work. The unchecked callback from the previously
         * selected button is ignored, so each tab switch renders once.
         */
        protected void onLeaderboardToggled(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (ListUtils.isNotEmpty(iplCampaignData.leaderboards)) {
                    // The show-more button appears only when rows were held back. Five entries
                    // show four rows plus the button; four entries show four rows and no button.
                    binding.showMoreButton.setVisibility(iplCampaignData.leaderboards.size() > 4 ? View.VISIBLE : View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter is built on every toggle, so switching tabs rebuilds the rows
                    // from the current campaign data.
                    binding.recyclerView.setAdapter(new ItemAdapter(buildLeaderboardItems(true)));
                } else {
                    binding.showMoreButton.setVisibility(View.GONE);
                    binding.emptyTextView.setText("No match result");
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
                // The selected button gets the white text colour and the other two get the primary
                // text colour. Each handler sets all three buttons so no old highlight is left
                // behind.
                binding.upcomingButton.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                binding.resultButton.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                binding.leaderBoardButton.setTextColor(ContextCompat.getColor(context, R.color.text_white));
                // Only the selected tab's arrow gets a height of 65. The other two arrows collapse
                // to 0. LayoutParams height is measured in pixels.
                binding.arrowOne.getLayoutParams().height = 0;
                binding.arrowTow.getLayoutParams().height = 0;
                binding.arrowThree.getLayoutParams().height = 65;
            }
        }

        /**
         * Same steps as onLeaderboardToggled, but for winnerTeams, highlighting the result button
         * and the second arrow.
         */
        protected void onWinnerToggled(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (ListUtils.isNotEmpty(iplCampaignData.winnerTeams)) {
                    binding.showMoreButton.setVisibility(iplCampaignData.winnerTeams.size() > 4 ? View.VISIBLE : View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setAdapter(new ItemAdapter(buildWinnerItems(true)));
                } else {
                    binding.showMoreButton.setVisibility(View.GONE);
                    binding.emptyTextView.setText("No match result");
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
                binding.upcomingButton.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                binding.leaderBoardButton.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                binding.resultButton.setTextColor(ContextCompat.getColor(context, R.color.text_white));
                binding.arrowOne.getLayoutParams().height = 0;
                binding.arrowTow.getLayoutParams().height = 65;
                binding.arrowThree.getLayoutParams().height = 0;
            }
        }

        /**
         * Returns before building a dialog when either the context or the campaign data is
         * missing.
         */
        protected void onLeaderboardButtonClick(View v) {
            if (context == null)
                return;
            if (iplCampaignData == null)
                return;
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must run before setContentView, so the title is removed first.
            // The window background is then made transparent so only the layout's own background
            // shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_match_info_dialog);

            // findViewById on the dialog only finds views after setContentView has run above.
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)
                        outRect.setEmpty();
                    else
                        super.getItemOffsets(outRect, view, parent, state);
                }
            });

            // The content follows the radio group's checked id. Any id other than the upcoming or
            // result button, including no selection at all, falls through to the leaderboard.
            if (binding.radioGroup.getCheckedRadioButtonId() == R.id.upcomingButton) {
                // Built with showLimited false, so the dialog lists every entry rather than only
                // the first four.
                recyclerView.setAdapter(new ItemAdapter(buildUpcomingItems(false)));
                ((TextView) dialog.findViewById(R.id.titleTextView)).setText("Upcoming Matches");
            } else if (binding.radioGroup.getCheckedRadioButtonId() == R.id.resultButton) {
                recyclerView.setAdapter(new ItemAdapter(buildWinnerItems(false)));
                ((TextView) dialog.findViewById(R.id.titleTextView)).setText("Match Results");
            } else {
                recyclerView.setAdapter(new ItemAdapter(buildLeaderboardItems(false)));
                ((TextView) dialog.findViewById(R.id.titleTextView)).setText("Leaderboard");
            }

            dialog.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses only while the dialog is showing, so extra taps after closing do
                    // nothing.
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Runs once at construction through setChecked(true) and again on later taps. It fills the
         * list with upcomingMatches and highlights the first button and the first arrow.
         */
        protected void onUpcomingToggled(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (ListUtils.isNotEmpty(iplCampaignData.upcomingMatches)) {
                    binding.showMoreButton.setVisibility(iplCampaignData.upcomingMatches.size() > 4 ? View.VISIBLE : View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setAdapter(new ItemAdapter(buildUpcomingItems(true)));
                } else {
                    binding.showMoreButton.setVisibility(View.GONE);
                    binding.emptyTextView.setText("No upcoming matches");
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
                binding.resultButton.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                binding.leaderBoardButton.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
                binding.upcomingButton.setTextColor(ContextCompat.getColor(context, R.color.text_white));
                binding.arrowOne.getLayoutParams().height = 65;
                binding.arrowTow.getLayoutParams().height = 0;
                binding.arrowThree.getLayoutParams().height = 0;
            }
        }
    }


    /**
     * Each new holder attaches fresh listeners and selects the upcoming tab in its constructor.
     */
    @Override
    public MatchInfoViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new MatchInfoViewHolder(view, adapter);
    }
}
