/*
 * Holds the generated IplCampaignInfoBinding for a campaign info row. The binding is created once
 * from the inflated view and left package-visible so CampaignInfoItem can fill it on each bind.
 */
package com.valririo.app.campaign.view;

import android.view.View;

import com.valririo.app.databinding.IplCampaignInfoBinding;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public class CampaignInfoViewHolder extends FlexibleViewHolder {
    IplCampaignInfoBinding binding;

    CampaignInfoViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        super(view, flexibleAdapter);
        binding = IplCampaignInfoBinding.bind(view);
    }
}
