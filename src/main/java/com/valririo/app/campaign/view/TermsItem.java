/*
 * Fills the shared campaign info layout with a fixed Terms & Conditions title and the campaign's
 * terms text rendered as HTML.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.IplCampaignData;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class TermsItem extends IplCampaignItem<CampaignInfoViewHolder> {
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CampaignInfoViewHolder holder, int position, List<Object> payloads) {
        holder.binding.titleTextView.setText("Terms & Conditions");
        // Reads cricketCashbackDetails.terms on every bind, so cricketCashbackDetails must already
        // be set on the campaign data when the item is shown.
        holder.binding.descriptionTextView.setHtml(this.iplCampaignData.cricketCashbackDetails.terms);
    }

    public TermsItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_info;
    }

    @Override
    public CampaignInfoViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // Reuses CampaignInfoViewHolder together with the layout_ipl_campaign_info layout.
        return new CampaignInfoViewHolder(view, adapter);
    }
}
