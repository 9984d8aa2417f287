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
        // The value must be a drawable resource id. It is unboxed only when backgroundView is set,
        // and a null value then throws.
        Integer backgroundRes = (Integer) t;
        View optionView = this.host.backgroundView;
        if (optionView != null) {
            optionView.setBackgroundResource(backgroundRes.intValue());
        }
    }
}
