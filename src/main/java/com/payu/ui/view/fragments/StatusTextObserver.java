package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class StatusTextObserver<T> implements Observer {
    public final OfferDetailsFragment host;

    public StatusTextObserver(OfferDetailsFragment offerDetailsFragment) {
        this.host = offerDetailsFragment;
    }

    @Override
    public final void onChanged(Object t) {
        // A non-null status shows errorText with that text in the de350b colour. A null status
        // hides it and leaves its last text in place.
        String status = (String) t;
        // An empty string is not null, so errorText is still made visible with no text.
        if (status != null) {
            TextView textView = this.host.errorText;
            if (textView != null) {
                textView.setText(status);
            }
            TextView textView2 = this.host.errorText;
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(this.host.getContext(), R.color.payu_color_de350b));
            }
            View optionView = this.host.errorText;
            if (optionView != null) {
                optionView.setVisibility(View.VISIBLE);
            }
        } else {
            View optionView2 = this.host.errorText;
            if (optionView2 != null) {
                optionView2.setVisibility(View.GONE);
            }
        }
    }
}
