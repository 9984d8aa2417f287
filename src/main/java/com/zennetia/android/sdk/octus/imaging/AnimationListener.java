package com.zennetia.android.sdk.octus.imaging;

/**
 * Listener handed to the overlay fader.
 */
public class AnimationListener implements OverlayFader.Listener {

    /**
     * Keeps the starter that created this listener.
     */
    public final OverlayStarter starter;

    public AnimationListener(OverlayStarter starter) {
        this.starter = starter;
    }
}
