/*
 * Shows a home-screen carousel with one slide per banner in the model, and opens a banner's link
 * when its slide is tapped. bindViewHolder rebuilds the slides and stores each banner's url in
 * that slide's bundle. The holder is registered as the click listener of every slide; it reads the
 * url back, records the click and hands the url to DeepLinkActivity.
 */
package com.valririo.app.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.slider.SliderLayout;
import com.valririo.app.customview.slider.sliderTypes.BaseSliderView;
import com.valririo.app.customview.slider.sliderTypes.DefaultSliderView;
import com.valririo.app.networkapi.model.Banners;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.other.DeepLinkActivity;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.HashMap;
import java.util.List;

public class HomeBannerItem extends HomeItem<HomeBannerItem.HomeBannerVH> {

    public HomeBannerItem(Context context, Model model) {
        super(context, model);
    }

    @Override
    public boolean equals(Object object) {

        if (object instanceof HomeBannerItem) {

            // Equality is identity, so two banner items are never treated as the same entry, even
            // when their models match.
            return object == this;
        }
        return false;
    }

    /**
     * The slides are built on every bind, so a holder recycled from another banner item shows this
     * item's banners.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeBannerVH holder, int position, List<Object> payloads) {
        // Clearing first keeps a rebind from appending a second copy of the slides.
        holder.mSliderLayout.removeAllSliders();
        for (int i = 0; i < model.banners.size(); i++) {


            Banners banners = model.banners.get(i);
            BaseSliderView slider = new DefaultSliderView(context);

            // The link url also serves as the slide description, while mobileImage is the picture
            // shown.
            slider.description(banners.url).image(banners.mobileImage)
                    .setOnSliderClickListener(holder);

            // The bundle has to exist before getBundle is written to on the next line.
            slider.bundle(new Bundle());
            // Despite the key name, this holds the banner's link url, not its image; onSliderClick
            // reads the same key.
            slider.getBundle().putString("image_url", banners.url);

            holder.mSliderLayout.addSlider(slider);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_home_banners;
    }

    @Override
    public HomeBannerVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeBannerVH(view, adapter);
    }

    /**
     * Inner class so it can read the owning item's context. Its slides come from the item bound
     * last.
     */
    class HomeBannerVH extends BaseViewHolder implements BaseSliderView.OnSliderClickListener {

        @BindView(R.id.slider)
        protected SliderLayout mSliderLayout;

        HomeBannerVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void onSliderClick(BaseSliderView source) {

            HashMap<String, String> param = new HashMap<>();
            // Every tap is tracked, including taps on slides that have no link.
            param.put("click", "Home Page Banner");

            WebEngageTracker.trackEvent("Click", param);

            String url = source.getBundle().getString("image_url");
            // Only a slide with a non-empty url logs the category event and opens the deep link.
            if (StringUtils.hasValue(url)) {

                AnalyticsHelper.logCategoryEvent("Home", "click", "Banner");
                DeepLinkActivity.startDeepLink(HomeBannerItem.this.context, url);
            }
        }
    }
}
