package com.zennetia.android.sdk.octus.imaging;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;

/**
 * Fades the overlay in over 800 ms; fraction runs from 0 to 1 while running.
 */
public class OverlayFader {

    /**
     * Told about the fader (it declares nothing of its own).
     */
    public interface Listener {
    }

    public final ValueAnimator animator;
    public final Listener listener;
    public float fraction;
    public boolean running;

    public OverlayFader(final GraphicOverlay overlay, Listener listener) {
        this.listener = listener;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(animation -> {
            fraction = (Float) animation.getAnimatedValue();
            overlay.postInvalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
            }
        });
    }
}
