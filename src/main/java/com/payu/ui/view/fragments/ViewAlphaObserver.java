/*
 * Mirrors a Boolean LiveData onto CardFormFragment's optionView in the same way
 * ButtonStateObserver treats the pay button: true gives full opacity and enables it, false halves
 * the opacity and disables it.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ViewAlphaObserver<T> implements Observer {
    public final CardFormFragment host;

    public ViewAlphaObserver(CardFormFragment cardFormFragment) {
        this.host = cardFormFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (((Boolean) t).booleanValue()) {
            // optionView is read once per change and reused for both calls; when it is unbound,
            // both are skipped.
            View optionView = this.host.optionView;
            if (optionView != null) {
                optionView.setAlpha(1.0f);
            }
            if (optionView != null) {
                optionView.setEnabled(true);
            }
        } else {
            View optionView = this.host.optionView;
            if (optionView != null) {
                optionView.setAlpha(0.5f);
            }
            if (optionView != null) {
                optionView.setEnabled(false);
            }
        }
    }
}
