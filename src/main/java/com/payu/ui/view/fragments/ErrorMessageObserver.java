/*
 * Switches the payment fragment's input between normal and error styling from a nullable String
 * LiveData. A null message restores the normal input background, resets offerMessageText to the
 * payu_offer_s string, hides it and gives it the payu_color_0065ff colour. A non-null message sets
 * the red-corner background and shows the message in payu_color_de350b. Each view is optional and
 * skipped while unbound.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ErrorMessageObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public ErrorMessageObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        String message = (String) t;
        if (message == null) {
            View inputLayout = this.host.inputLayout;
            if (inputLayout != null) {
                inputLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            TextView offerMessageText = this.host.offerMessageText;
            if (offerMessageText != null) {
                // Resetting the text before hiding means no stale error message remains in the
                // view once it is gone.
                offerMessageText.setText(this.host.getResources().getString(R.string.payu_offer_s));
            }
            offerMessageText = this.host.offerMessageText;
            if (offerMessageText != null) {
                offerMessageText.setVisibility(View.GONE);
            }
            offerMessageText = this.host.offerMessageText;
            if (offerMessageText != null) {
                offerMessageText.setTextColor(ContextCompat.getColor(this.host.getContext(), R.color.payu_color_0065ff));
            }
            return;
        }
        View inputLayout = this.host.inputLayout;
        if (inputLayout != null) {
            inputLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
        }
        TextView offerMessageText = this.host.offerMessageText;
        if (offerMessageText != null) {
            // An empty string counts as a message here: it still turns the input red and shows an
            // empty text view.
            offerMessageText.setText(message);
        }
        offerMessageText = this.host.offerMessageText;
        if (offerMessageText != null) {
            offerMessageText.setVisibility(View.VISIBLE);
        }
        offerMessageText = this.host.offerMessageText;
        if (offerMessageText != null) {
            offerMessageText.setTextColor(ContextCompat.getColor(this.host.getContext(), R.color.payu_color_de350b));
        }
    }
}
