/*
 * Drives the error text of OfferDetailsFragment from a nullable String LiveData: a non-null status
 * is written into errorText, coloured with payu_color_de350b and made visible, while null hides
 * the view.
 */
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
        String status = (String) t;
        // An empty string is treated as a status and shows an empty view.
        if (status != null) {
            TextView errorText = this.host.errorText;
            if (errorText != null) {
                errorText.setText(status);
            }
            errorText = this.host.errorText;
            if (errorText != null) {
                errorText.setTextColor(ContextCompat.getColor(this.host.getContext(), R.color.payu_color_de350b));
            }
            errorText = this.host.errorText;
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
            }
        } else {
            // Null only hides the view; its previous text and colour stay set until the next
            // non-null status overwrites them.
            View errorText = this.host.errorText;
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }
        }
    }
}
