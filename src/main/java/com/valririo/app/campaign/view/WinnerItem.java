/*
 * Renders the user's winning bids as up to two match cards. Each card has a date, the teams, the
 * winner, a store logo, a cashback line and a terms link. bindViewHolder always fills the first
 * card from the first bid, and fills the second card only when a second bid exists, hiding it
 * otherwise. The view holder sends taps on the terms links and buy-now buttons to the owning
 * adapter's item click listener, together with the holder's position.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.text.Spanned;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.IplCampaignWinBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class WinnerItem extends IplCampaignItem<WinnerItem.WinnerViewHolder> {
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, WinnerViewHolder holder, int position, List<Object> payloads) {
        // userBids must hold at least one bid, because an empty list makes bids.get(0) throw
        // IndexOutOfBoundsException. Bids after the second one are not shown.
        List<IplCampaignData.UserBid> bids = this.iplCampaignData.userBids;
        holder.binding.dateTimeTextView.setText(MessageFormat.format("{0}\n{1}", bids.get(0).matchDate, bids.get(0).matchTime));
        holder.binding.teamOneTextView.setText(bids.get(0).team1);
        holder.binding.teamTwoTextView.setText(bids.get(0).team2);
        holder.binding.winnerTextView.setText(MessageFormat.format("{0}\nWon",bids.get(0).winnerTeam));
        ImageUtils.loadUrl(holder.binding.storeImageView, bids.get(0).storeLogo);
        // The cashback and store name are inserted into the ipl_cashback_text string resource, and
        // the result is parsed as HTML, so markup in the resource shows as styled text.
        Spanned cashbackText = StringUtils.fromHtmlCompat(context.getString(R.string.ipl_cashback_text, bids.get(0).cashback, bids.get(0).storeName));
        holder.binding.cashbackTextView.setText(cashbackText);
        // The terms link is shown only when the bid has terms text.
        holder.binding.termsTextView.setVisibility(StringUtils.hasValue(bids.get(0).terms) ? View.VISIBLE : View.GONE);

        // With one bid the second card is hidden. With two or more bids, bid 1 fills the second
        // card, so three bids still show only two cards.
        if (bids.size() > 1) {
            holder.binding.llMatch2.setVisibility(View.VISIBLE);
            holder.binding.dateTime2TextView.setText(MessageFormat.format("{0}\n{1}", bids.get(1).matchDate, bids.get(1).matchTime));
            holder.binding.teamThreeTextView.setText(bids.get(1).team1);
            holder.binding.teamFourTextView.setText(bids.get(1).team2);
            holder.binding.winner2TextView.setText(MessageFormat.format("{0}\nWon",bids.get(1).winnerTeam));
            ImageUtils.loadUrl(holder.binding.store2ImageView, bids.get(1).storeLogo);
            Spanned cashback2Text = StringUtils.fromHtmlCompat(context.getString(R.string.ipl_cashback_text, bids.get(1).cashback, bids.get(1).storeName));
            holder.binding.cashback2TextView.setText(cashback2Text);
            holder.binding.terms2TextView.setVisibility(StringUtils.hasValue(bids.get(1).terms) ? View.VISIBLE : View.GONE);
        }  else
            holder.binding.llMatch2.setVisibility(View.GONE);
    }

    public WinnerItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_win;
    }

    class WinnerViewHolder extends BaseViewHolder {

        IplCampaignWinBinding binding;

        /**
         * All four tappable views share one handler. The listener receives the tapped view itself,
         * which is how it can tell which button fired.
         */
        WinnerViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = IplCampaignWinBinding.bind(view);
            binding.termsTextView.setOnClickListener(this::onItemClick);
            binding.buyNowButton.setOnClickListener(this::onItemClick);

            binding.terms2TextView.setOnClickListener(this::onItemClick);
            binding.buyNowButton2.setOnClickListener(this::onItemClick);
        }

        // Forwards clicks on the inner views to the adapter's item click listener
        public void onItemClick(View v) {
            // The adapter must have mItemClickListener set before a tap. Otherwise this call
            // throws NullPointerException. The position passed is the holder's current position in
            // the adapter.
            mAdapter.mItemClickListener.onItemClick(v, getFlexibleAdapterPosition());
        }
    }

    @Override
    public WinnerViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new WinnerViewHolder(view, adapter);
    }
}
