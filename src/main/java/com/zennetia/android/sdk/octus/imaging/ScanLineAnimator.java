package com.zennetia.android.sdk.octus.imaging;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

/**
 * Once the QR scan frame is laid out, moves the scan line down and up across it.
 */
public class ScanLineAnimator implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QrScanFragment fragment;

    public ScanLineAnimator(QrScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scanFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int travel = Math.max(0, fragment.scanFrame.getHeight() - fragment.scanLine.getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, travel);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> fragment.scanLine.setTranslationY((Float) a.getAnimatedValue()));
        fragment.lineAnimator = animator;
        animator.start();
    }
}
