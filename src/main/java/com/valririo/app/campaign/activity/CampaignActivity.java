/*
 * Shows campaigns as a two-column grid and opens the details screen for a tapped campaign.
 * onInitComplete creates a CampaignApi with this activity as its model listener. requestLoadMore
 * then asks that API for campaigns. Responses come back through onSuccess, which wraps each
 * campaign in a CampaignItem, or through onError, and both forward to the shared flexible recycler
 * view along with the page number and tag. Taps on a campaign row launch CampaignDetailsActivity
 * with that campaign's slug.
 */
package com.valririo.app.campaign.activity;

import android.view.View;

import com.valririo.app.R;
import com.valririo.app.campaign.view.CampaignItem;
import com.valririo.app.common.activity.FlexibleListActivityNew;
import com.valririo.app.networkapi.api.CampaignApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Campaign;
import com.valririo.app.networkapi.model.Model;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class CampaignActivity extends FlexibleListActivityNew implements ApiResultListener<Model>,
        FlexibleAdapter.OnItemClickListener {

    private CampaignApi campaignApi;

    @Override
    public void onSuccess(int actualStartPage, Model response, int tagApi) {
        // Each campaign in the response becomes one CampaignItem, in response order.
        // actualStartPage and tagApi go to the list view unchanged.
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (Campaign campaign : response.campaignList) {
            items.add(new CampaignItem(this, campaign));
        }
        binding.fragmentList.flexibleRecyclerView.onSuccess(actualStartPage, items, tagApi);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // The position indexes the recycler's adapter. Only CampaignItem rows react to a tap, and
        // they open details keyed by the campaign slug.
        AbstractFlexibleItem abstractFlexibleItem =
                (AbstractFlexibleItem) binding.fragmentList.flexibleRecyclerView.getAdapter().getItem(position);
        if (abstractFlexibleItem instanceof CampaignItem) {
            Campaign campaign = ((CampaignItem) abstractFlexibleItem).getCampaign();
            CampaignDetailsActivity.launch(this, campaign.slug);
        }
        // Returning false tells FlexibleAdapter not to activate the clicked item.
        return false;
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // The grid is applied after the base setup, so the list shows two columns.
        binding.fragmentList.flexibleRecyclerView.setGridLayoutManager(2);
    }

    @Override
    protected void onInitComplete() {
        super.onInitComplete();
        // The API object is created only here, so requestLoadMore needs onInitComplete to have run
        // first or campaignApi is still null.
        campaignApi = new CampaignApi().setModelListener(this);
    }

    @Override
    public void onError(int actualStartPage, String errorMessage, ApiError exception, int tagApi) {
        binding.fragmentList.flexibleRecyclerView.onError(actualStartPage, errorMessage, exception, tagApi);
    }

    @Override
    public void onProgress(int actualStartPage, int tagReq) {
        binding.fragmentList.flexibleRecyclerView.showEmptyError(getString(R.string.no_occasions_found), null,
                null, null);
    }

    @Override
    protected String getScreenName() {
        return "All Occasions";
    }

    @Override
    protected int getTitleResId() {
        return R.string.all_occasion_text;
    }

    @Override
    public void requestLoadMore() {
        // Each load request calls fetchCampaigns with no arguments. Results return through
        // onSuccess or onError because this activity is the model listener.
        campaignApi.fetchCampaigns();
    }
}
