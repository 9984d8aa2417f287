/*
 * Renders the about-campaign block of the campaign data. The adapter inflates
 * layout_ipl_campaign_info and wraps it in a CampaignInfoViewHolder. On each bind the item writes
 * a fixed title and the HTML description taken from cricketCashbackDetails.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.IplCampaignData;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class CampaignInfoItem extends IplCampaignItem<CampaignInfoViewHolder> {

    public CampaignInfoItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_info;
    }

    @Override
    public CampaignInfoViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CampaignInfoViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CampaignInfoViewHolder holder, int position, List<Object> payloads) {
        holder.binding.titleTextView.setText("About Campaign");
        // Reads cricketCashbackDetails on every bind, so that object must be non-null in the data
        // passed to the constructor.
        holder.binding.descriptionTextView.setHtml(iplCampaignData.cricketCashbackDetails.aboutCampaign);
    }
}
