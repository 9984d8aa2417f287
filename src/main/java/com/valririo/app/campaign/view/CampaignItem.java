/*
 * Shows one Campaign as a list row with its thumbnail image and name. The adapter identifies the
 * row by the campaign slug: equals and hashCode both use it, so items built from different
 * Campaign objects with the same slug count as the same row. The nested holder binds the view
 * once, and bindViewHolder refills it each time the row is shown.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.CampaignBinding;
import com.valririo.app.networkapi.model.Campaign;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class CampaignItem extends BaseRecyclerItem2<CampaignItem.CampaignViewHolder> {

    private final Campaign campaign;

    public CampaignItem(Context context, Campaign campaign) {
        super(context);
        this.campaign = campaign;
    }

    @Override
    public boolean equals(Object o) {
        // Only another CampaignItem can match, and this item's campaign must have a non-null slug
        // for the comparison to run.
        if (o instanceof CampaignItem) {
            CampaignItem campaignItem = (CampaignItem) o;
            return campaign.slug.equals((campaignItem).campaign.slug);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same slug as equals so that equal items always produce equal hash codes.
        return campaign.slug.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_campaign;
    }

    @Override
    public CampaignViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CampaignViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CampaignViewHolder holder, int position, List<Object> payloads) {
        holder.binding.campaignImageView.setImageUrl(campaign.thumbnail);
        holder.binding.titleTextView.setText(campaign.name);
    }

    public Campaign getCampaign() {
        return campaign;
    }

    /**
     * Static nested holder, so it keeps no reference to the item that created it.
     */
    static class CampaignViewHolder extends FlexibleViewHolder {
        CampaignBinding binding;

        CampaignViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // DataBindingUtil.bind returns the CampaignBinding generated for the layout whose root
            // is this view.
            this.binding = androidx.databinding.DataBindingUtil.bind(view);
        }
    }
}
