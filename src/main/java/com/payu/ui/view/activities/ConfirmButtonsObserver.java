package com.payu.ui.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

/**
 * A true value wires the No button and the Yes text of the current sheet. A false value leaves any
 * existing listeners in place.
 */
public final class ConfirmButtonsObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ConfirmButtonsObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object t) {
        if (((Boolean) t).booleanValue()) {
            View view = this.activity.bottomSheetView;
            Button button = view != null ? (Button) view.findViewById(R.id.btnNo) : null;
            if (button != null) {
                button.setOnClickListener(new NoButtonClickListener(this.activity));
            }
            View view2 = this.activity.bottomSheetView;
            // Yes is a TextView with id tvYes, while No is a Button.
            TextView textView = view2 != null ? (TextView) view2.findViewById(R.id.tvYes) : null;
            if (textView != null) {
                textView.setOnClickListener(new YesButtonClickListener(this.activity));
            }
        }
    }
}
