/*
 * Writes each posted String, null included, into OfferDetailsFragment's subtitleText; changes
 * arriving while that view is unbound are dropped, not deferred.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class SubtitleTextObserver<T> implements Observer {
    public final OfferDetailsFragment host;

    public SubtitleTextObserver(OfferDetailsFragment offerDetailsFragment) {
        this.host = offerDetailsFragment;
    }

    @Override
    public final void onChanged(Object t) {
        String subtitle = (String) t;
        TextView textView = this.host.subtitleText;
        if (textView != null) {
            textView.setText(subtitle);
        }
    }
}
