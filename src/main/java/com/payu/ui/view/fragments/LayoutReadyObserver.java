/*
 * On each true value, registers a SavedCardGlobalLayoutListener for SavedCardFragment on the
 * recyclerView's ViewTreeObserver, so the listener runs after the next layout pass; false values
 * are ignored.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;

public final class LayoutReadyObserver<T> implements Observer {
    public final SavedCardFragment host;

    public LayoutReadyObserver(SavedCardFragment savedCardFragment) {
        this.host = savedCardFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (((Boolean) t).booleanValue()) {
            View recyclerView = this.host.recyclerView;
            if (recyclerView != null) {
                ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Nothing here removes listeners, so every true value adds another one to the
                    // tree.
                    viewTreeObserver.addOnGlobalLayoutListener(new SavedCardGlobalLayoutListener(this.host));
                }
            }
        }
    }
}
