package com.zennetia.android.sdk.octus.imaging;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets the hint animate again once its animation has ended.
 */
public class OcrHintAnimatorListener extends AnimatorListenerAdapter {
    public final QrScanFragment fragment;

    public OcrHintAnimatorListener(QrScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.scanActive = false;
    }
}
