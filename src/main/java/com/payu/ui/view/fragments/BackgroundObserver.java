/*
 * Applies each posted Integer as a drawable resource id to the card form's backgroundView,
 * skipping the change while that view is unbound.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class BackgroundObserver<T> implements Observer {
    public final CardFormFragment host;

    public BackgroundObserver(CardFormFragment cardFormFragment) {
        this.host = cardFormFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Integer backgroundRes = (Integer) t;
        View backgroundView = this.host.backgroundView;
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(backgroundRes.intValue());
        }
    }
}
