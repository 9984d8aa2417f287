/*
 * Shows the campaign's mobile banner image as a gift card row. The item inflates
 * layout_ipl_campaign_gift_card and builds a GiftCardViewHolder around it. On each bind it loads
 * the banner URL from cricketCashbackDetails into the card's image view through ImageUtils.
 */
package com.valririo.app.campaign.view;

import android.content.Context;
import android.view.View;

import com.valririo.app.R;
import com.valririo.app.databinding.IplCampaignGiftCardBinding;
import com.valririo.app.networkapi.model.IplCampaignData;
import com.valririo.app.utilities.ImageUtils;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class GiftCardItem extends IplCampaignItem<GiftCardItem.GiftCardViewHolder> {

    public GiftCardItem(Context context, IplCampaignData iplCampaignData) {
        super(context, iplCampaignData);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ipl_campaign_gift_card;
    }

    @Override
    public GiftCardViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftCardViewHolder holder, int position, List<Object> payloads) {
        // Requires cricketCashbackDetails to be present in the campaign data, because it is read
        // directly here.
        ImageUtils.loadUrl(holder.binding.giftCardImageView,iplCampaignData.cricketCashbackDetails.mobileBannerImage);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to the GiftCardItem that created
     * it.
     */
    class GiftCardViewHolder extends com.valririo.app.util.recyclerview.BaseViewHolder {
        IplCampaignGiftCardBinding binding;

        GiftCardViewHolder(View view, FlexibleAdapter flexibleAdapter) {
            super(view, flexibleAdapter);
            binding = IplCampaignGiftCardBinding.bind(view);
        }
    }
}
