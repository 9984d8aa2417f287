// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.fragments;

import android.view.ViewTreeObserver;

public final class SavedCardGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SavedCardFragment fragment;

    public SavedCardGlobalLayoutListener(SavedCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
    }
}
