package com.valririo.app.customview.slider.sliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One slide of a SliderLayout: an image url, a description, a bundle for the caller's data and a
 * click listener.
 */
public abstract class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    protected String description, imageUrl;
    private Bundle bundle;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView image(String url) {
        this.imageUrl = url;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** The slide's view, which reports a tap to the click listener. */
    public abstract View getView();

    protected void bindClick(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSliderClick(this);
        });
    }
}
