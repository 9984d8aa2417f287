/*
 * Runs a cricket prediction campaign as one page of mixed rows. requestLoadMore asks the
 * CampaignApi for campaign data, and onIplData builds the rows: a match header, an outcome row
 * when the user has a bid, match info, and optional banner, winners, upcoming prizes, about and
 * terms rows. Tapping a team image in the header starts confirmPrediction, which checks login and
 * network, asks for confirmation, shows a progress dialog and places the bid. onIplSuccess or
 * onIplFailureMessage then close that dialog, and success also refreshes the list. Buttons in the
 * winner row open the store for a bid or its terms.
 */
package com.valririo.app.campaign.activity;

import android.view.Menu;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.campaign.view.CampaignInfoItem;
import com.valririo.app.campaign.view.GiftCardItem;
import com.valririo.app.campaign.view.GiftLoseItem;
import com.valririo.app.campaign.view.LuckyWinnerItem;
import com.valririo.app.campaign.view.MatchHeaderItem;
import com.valririo.app.campaign.view.MatchInfoItem;
import com.valririo.app.campaign.view.TermsItem;
import com.valririo.app.campaign.view.UpcomingPrizesItem;
import com.valririo.app.campaign.view.WinnerItem;
import com.valririo.app.common.activity.FlexibleListActivityNew;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.networkapi.api.CampaignApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class IPLCampaignActivity extends FlexibleListActivityNew
        implements CampaignApi.CampaignListener, eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {
    private CampaignApi iplApi;

    @Override
    public boolean onItemClick(View view, int position) {
        AbstractFlexibleItem abstractFlexibleItem =
                (AbstractFlexibleItem) binding.fragmentList.flexibleRecyclerView.getAdapter().getItem(position);
        if (abstractFlexibleItem instanceof MatchHeaderItem) {
            IplCampaignData campaignData = ((MatchHeaderItem) abstractFlexibleItem).getIplCampaignData();
            // A team can be predicted only while the match is open and fewer than two bids exist
            switch (view.getId()) {
                // teamOne and teamTwo map to team1 and team2 of currentMatches index 0, while
                // teamThree and teamFour map to team1 and team2 of index 1.
                case R.id.teamFourImageView:
                    // currentMatches must hold at least two entries, because get(1) has no size
                    // check. With one existing bid the prediction goes ahead, while with two the
                    // tap does nothing.
                    if (campaignData.currentMatches.get(1).predict && (campaignData.currentUserBids == null || campaignData.currentUserBids.size() < 2)) {
                        confirmPrediction(campaignData.currentMatches.get(1).team2.id, campaignData.currentMatches.get(1).team2.name);
                        break;
                    }
                    break;
                case R.id.teamOneImageView:
                    if (campaignData.currentMatches.get(0).predict && (campaignData.currentUserBids == null || campaignData.currentUserBids.size() < 2)) {
                        confirmPrediction(campaignData.currentMatches.get(0).team1.id, campaignData.currentMatches.get(0).team1.name);
                        break;
                    }
                    break;
                case R.id.teamThreeImageView:
                    if (campaignData.currentMatches.get(1).predict && (campaignData.currentUserBids == null || campaignData.currentUserBids.size() < 2)) {
                        confirmPrediction(campaignData.currentMatches.get(1).team1.id, campaignData.currentMatches.get(1).team1.name);
                        break;
                    }
                    break;
                case R.id.teamTwoImageView:
                    if (campaignData.currentMatches.get(0).predict && (campaignData.currentUserBids == null || campaignData.currentUserBids.size() < 2)) {
                        confirmPrediction(campaignData.currentMatches.get(0).team2.id, campaignData.currentMatches.get(0).team2.name);
                        break;
                    }
                    break;
            }
        } else if (abstractFlexibleItem instanceof WinnerItem) {
            IplCampaignData campaignData = ((WinnerItem) abstractFlexibleItem).getIplCampaignData();
            switch (view.getId()) {
                // The first bid's store opens with the shopping cashback label only when its type
                // equals "shopping", ignoring case. Otherwise an empty label is passed.
                case R.id.buyNowButton:
                    String cashback = "";
                    if ("shopping".equalsIgnoreCase(campaignData.userBids.get(0).type)) {
                        cashback = getString(R.string.shopping_cashback);
                    }
                    StoreDetailsActivity.start(this, campaignData.userBids.get(0).storeSlug, campaignData.userBids.get(0).storeName, cashback);
                    break;
                case R.id.buyNowButton2:
                    // Handles the second bid the same way, so userBids needs at least two entries
                    // for this button.
                    cashback = "";
                    if ("shopping".equalsIgnoreCase(campaignData.userBids.get(1).type)) {
                        cashback = getString(R.string.shopping_cashback);
                    }
                    StoreDetailsActivity.start(this, campaignData.userBids.get(1).storeSlug, campaignData.userBids.get(1).storeName, cashback);
                    break;
                case R.id.terms2TextView:
                    // The second terms link reads userBids index 1, while the first link reads the
                    // separate userBid field.
                    DialogUtils.showHtmlAlert(this, getString(R.string.terms_text), campaignData.userBids.get(1).terms);
                    break;
                case R.id.termsTextView:
                    DialogUtils.showHtmlAlert(this, getString(R.string.terms_text), campaignData.userBid.terms);
                    break;
            }
        }
        // Returning false leaves the tapped item not activated in the adapter.
        return false;
    }

    /**
     * The checks run in order. A logged-out user gets the login dialog with request code 101, a
     * missing network shows a snackbar, and only then does the confirmation dialog appear.
     */
    public void confirmPrediction(final int bidOn, String teamName) {
        if (!getPreferences().isLoggedIn()) {
            DialogUtils.showLoginDialog(this, 101);
        } else if (NetworkUtils.isNetworkUnavailable(this)) {
            showSnackbar(getString(R.string.no_internet_connection));
        } else {
            new DialogHelper(this, new DialogHelper.ButtonListener() {
                @Override
                public void onPositiveClick(int result, Object... arg) {
                    // The network is checked again on confirm, since it can drop while the dialog
                    // is open. The progress dialog shown here is closed by onIplSuccess or
                    // onIplFailureMessage.
                    if (NetworkUtils.isNetworkAvailable(IPLCampaignActivity.this)) {
                        IPLCampaignActivity.this.showProgressDialog(false);
                        // The tracking event is sent before the bid request, so it is recorded
                        // even if the bid later fails.
                        WebEngageTracker.trackEvent("zcl_prediction", null);
                        IPLCampaignActivity.this.iplApi.placeIplBid(bidOn);
                        return;
                    }
                    IPLCampaignActivity.this.showSnackbar(getString(R.string.no_internet_connection));
                }

                @Override
                public void onNegativeClick(int result) {
                }
            }).showFormattedMessage("Predict Team", "Are you sure you want to predict on " + teamName + "?", "Predict", "Cancel", -1);
        }
    }

    @Override
    public void onIplError(ApiError exception) {
        // Load errors are reported as page 1 with tag -1, the same values onIplData uses for
        // success.
        binding.fragmentList.flexibleRecyclerView.onError(1, exception.getErrorMessage(), exception, -1);
    }

    @Override
    public void onIplFailureMessage(String message) {
        // Closes the progress dialog opened on the confirm path before the message is shown.
        dismissProgressDialog();
        showSnackbar(message);
    }

    @Override
    public void onIplData(IplCampaignData data) {
        List<AbstractFlexibleItem> itemList = new ArrayList<>();
        itemList.add(new MatchHeaderItem(this, data));
        // An outcome row appears only when the user has a bid. Draw is tested first, so a bid
        // flagged both matchDraw and won still gets GiftLoseItem. A plain loss also gets
        // GiftLoseItem, and only a non-draw win gets WinnerItem.
        if (data.userBid != null) {
            if (data.userBid.matchDraw) {
                itemList.add(new GiftLoseItem(this, data));
            } else if (data.userBid.won) {
                itemList.add(new WinnerItem(this, data));
            } else {
                itemList.add(new GiftLoseItem(this, data));
            }
        }
        itemList.add(new MatchInfoItem(this, data));
        // The banner row is added only when cricketCashbackDetails is non-null and its
        // mobileBannerImage passes hasValue.
        if (!(data.cricketCashbackDetails == null || !StringUtils.hasValue(data.cricketCashbackDetails.mobileBannerImage) || data.cricketCashbackDetails == null)) {
            itemList.add(new GiftCardItem(this, data));
        }
        if (ListUtils.isNotEmpty(data.amazonWinners)) {
            itemList.add(new LuckyWinnerItem(this, data));
        }
        if (ListUtils.isNotEmpty(data.upcomingPrizes)) {
            itemList.add(new UpcomingPrizesItem(this, data));
        }
        // The about row needs the same non-null details, with aboutCampaign passing hasValue.
        if (!(data.cricketCashbackDetails == null || !StringUtils.hasValue(data.cricketCashbackDetails.aboutCampaign) || data.cricketCashbackDetails == null)) {
            itemList.add(new CampaignInfoItem(this, data));
        }
        if (data.cricketCashbackDetails != null && StringUtils.hasValue(data.cricketCashbackDetails.terms)) {
            itemList.add(new TermsItem(this, data));
        }
        // The whole list is always delivered as page 1 with tag -1, so each fetch supplies one
        // complete page.
        binding.fragmentList.flexibleRecyclerView.onSuccess(1, itemList, -1);
    }

    @Override
    public void onIplSuccess() {
        dismissProgressDialog();
        // Runs after a bid is placed: the progress dialog from the confirm path closes and the
        // list refreshes.
        binding.fragmentList.flexibleRecyclerView.onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    protected void setupRecyclerView() {
        // This override does not call the base setup. It clears the padding, sets zero item
        // spacing and builds the list with this activity.
        binding.fragmentList.flexibleRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
        binding.fragmentList.flexibleRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
        binding.fragmentList.flexibleRecyclerView.build(this);
    }

    @Override
    protected void onInitComplete() {
        // iplApi exists only after this call, and both requestLoadMore and the confirm path depend
        // on it.
        this.iplApi = new CampaignApi().setCampaignListener(this);
    }

    @Override
    protected String getScreenName() {
        return "IPL Campaign";
    }

    @Override
    protected int getTitleResId() {
        return R.string.valririo_cashbacK_league;
    }

    @Override
    public void requestLoadMore() {
        this.iplApi.fetchIplCampaignData();
    }
}
