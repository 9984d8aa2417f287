/*
 * Base for rows built from one IplCampaignData. It stores the data for subclasses to read in
 * bindViewHolder and exposes it through a getter.
 */
package com.valririo.app.campaign.view;

import android.content.Context;

import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class IplCampaignItem<VH extends FlexibleViewHolder> extends BaseRecyclerItem2<VH> {
    protected IplCampaignData iplCampaignData;

    public IplCampaignItem(Context context, IplCampaignData iplCampaignData) {
        super(context);
        this.iplCampaignData = iplCampaignData;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for every argument, including the item itself, so no two of these items
        // are ever equal.
        return false;
    }

    public IplCampaignData getIplCampaignData() {
        return iplCampaignData;
    }
}
