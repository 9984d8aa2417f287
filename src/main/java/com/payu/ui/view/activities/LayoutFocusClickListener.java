/*
 * Click listener that requests focus for the RelativeLayout it was built with; OffersObserver
 * attaches it to that same layout, so a click moves focus onto the offer toolbar.
 */
package com.payu.ui.view.activities;

import android.view.View;
import android.widget.RelativeLayout;

public final class LayoutFocusClickListener implements View.OnClickListener {
    public final RelativeLayout layout;

    public LayoutFocusClickListener(RelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.requestFocus();
    }
}
