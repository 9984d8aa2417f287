/*
 * Observes a Boolean LiveData and, on each true value, wires the confirmation buttons inside the
 * activity's bottom sheet to the No and Yes click listeners; false values are ignored.
 */
package com.payu.ui.view.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.R;

public final class ConfirmButtonsObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ConfirmButtonsObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object t) {
        if (((Boolean) t).booleanValue()) {
            // bottomSheetView is re-read before each lookup, and a missing sheet or button just
            // skips that wiring, so the sheet must be inflated before true is posted.
            View sheetView = this.activity.bottomSheetView;
            Button button = sheetView != null ? (Button) sheetView.findViewById(R.id.btnNo) : null;
            if (button != null) {
                button.setOnClickListener(new NoButtonClickListener(this.activity));
            }
            sheetView = this.activity.bottomSheetView;
            TextView textView = sheetView != null ? (TextView) sheetView.findViewById(R.id.tvYes) : null;
            if (textView != null) {
                textView.setOnClickListener(new YesButtonClickListener(this.activity));
            }
        }
    }
}
