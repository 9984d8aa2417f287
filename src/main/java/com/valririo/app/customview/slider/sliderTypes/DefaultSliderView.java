/*
 * Renders a slide as a new ImageView on each getView call: center-cropped, given the description
 * for accessibility, filled by Glide from the url and wired to the slide's click listener.
 */
package com.valririo.app.customview.slider.sliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valririo.app.R;

/**
 * A slide that shows only its image, scaled to fill.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(description);
        // Without a url no Glide request starts, so the view shows neither placeholder nor image.
        if (imageUrl != null) Glide.with(context).load(imageUrl).placeholder(R.drawable.home_banner_placeholder).into(imageView);
        bindClick(imageView);
        return imageView;
    }
}
