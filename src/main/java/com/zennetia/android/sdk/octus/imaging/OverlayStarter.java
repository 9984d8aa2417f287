/*
 * Runnable that clears the overlay, creates the fader on first use, and resets the overlay
 * animator to zero alpha and beta at scale one. It then restarts the fader from fraction zero
 * unless it is already running, adds a fade drawable under the overlay's lock, and requests a
 * redraw.
 */
package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.camera.GraphicOverlay;

/**
 * This runnable starts the UI drawing.
 */
public class OverlayStarter implements Runnable {

    public final IdScanProcessor processor;

    public OverlayStarter(IdScanProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        processor.overlay.clear();
        // The fader is built once and reused on later runs.
        if (processor.overlayFader == null) {
            processor.overlayFader = new OverlayFader(processor.overlay, new AnimationListener(this));
        }

        // reset the running overlay animation
        OverlayAnimator overlayAnimator = processor.overlayAnimator;
        overlayAnimator.animatorSet.cancel();
        overlayAnimator.alpha = 0.0F;
        overlayAnimator.beta = 0.0F;
        overlayAnimator.scale = 1.0F;

        // restart the fader unless it is already running
        OverlayFader fader = processor.overlayFader;
        if (!fader.running) {
            fader.animator.cancel();
            fader.fraction = 0.0F;
            fader.running = true;
            fader.animator.start();
        }
        GraphicOverlay graphic = processor.overlay;
        OverlayFadeDrawable drawable = new OverlayFadeDrawable(graphic, processor.overlayFader);
        // Adding under graphic.lock keeps the list consistent with any code that holds the same
        // lock.
        synchronized (graphic.lock) {
            graphic.graphics.add(drawable);
        }
        // postInvalidate may be called from a thread other than the UI thread.
        graphic.postInvalidate();
    }
}
