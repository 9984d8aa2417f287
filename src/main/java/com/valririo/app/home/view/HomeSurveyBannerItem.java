/*
 * Shows an optional survey banner image that opens a deep link when tapped. Callers pass the image
 * and link through setBannerData. bindViewHolder shows or hides the image from that data and sets
 * the click handler, which does nothing when no link is set.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.other.DeepLinkActivity;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class HomeSurveyBannerItem extends BaseRecyclerItem<HomeSurveyBannerItem.HomeSurveyBannerVH> {

    /**
     * Both stay null until setBannerData is called.
     */
    private String imageUrl;
    private String url;

    public HomeSurveyBannerItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_survey_banner;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: each banner item is a distinct row.
        return obj == this;
    }

    @Override
    public HomeSurveyBannerVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeSurveyBannerVH(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeSurveyBannerVH holder, int position, List<Object> payloads) {
        // With no image URL the banner is hidden; data set after a bind shows only on the next
        // bind.
        if (imageUrl != null) {
            holder.ivBanner.setVisibility(View.VISIBLE);
            ImageUtils.loadUrl(holder.ivBanner, imageUrl);
        } else {
            holder.ivBanner.setVisibility(View.GONE);
        }

        // Set on every bind, replacing the earlier listener, so a recycled holder opens this
        // item's link.
        holder.ivBanner.setOnClickListener(view -> onBannerClick(view));
    }

    private void onBannerClick(View view) {
        if (url != null) {
            // Uses the context given to the item, not the tapped view's context.
            DeepLinkActivity.startDeepLink(context, url);
        }
    }

    public void setBannerData(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    class HomeSurveyBannerVH extends BaseViewHolder {

        @BindView(R.id.ivBanner)
        protected ImageView ivBanner;

        HomeSurveyBannerVH(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }
}
