package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * A null message restores the normal input background, resets the offer text and colour, and hides
 * the message. Any other string is shown with the red background and the de350b colour.
 */
public final class ErrorMessageObserver<T> implements Observer {
    public final PaymentOptionFragment host;

    public ErrorMessageObserver(PaymentOptionFragment paymentOptionFragment) {
        this.host = paymentOptionFragment;
    }

    @Override
    public final void onChanged(Object t) {
        String str = (String) t;
        if (str == null) {
            View view = this.host.inputLayout;
            if (view != null) {
                view.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            TextView textView = this.host.offerMessageText;
            if (textView != null) {
                textView.setText(this.host.getResources().getString(R.string.payu_offer_s));
            }
            View view2 = this.host.offerMessageText;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            TextView textView2 = this.host.offerMessageText;
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(this.host.getContext(), R.color.payu_color_0065ff));
                return;
            }
            return;
        }
        View view3 = this.host.inputLayout;
        if (view3 != null) {
            view3.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
        }
        TextView textView3 = this.host.offerMessageText;
        if (textView3 != null) {
            // An empty string is not null, so it still switches to the error look and shows an
            // empty message.
            textView3.setText(str);
        }
        View view4 = this.host.offerMessageText;
        if (view4 != null) {
            view4.setVisibility(View.VISIBLE);
        }
        TextView textView4 = this.host.offerMessageText;
        if (textView4 != null) {
            textView4.setTextColor(ContextCompat.getColor(this.host.getContext(), R.color.payu_color_de350b));
        }
    }
}
