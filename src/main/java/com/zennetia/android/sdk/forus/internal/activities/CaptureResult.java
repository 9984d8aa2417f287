/*
 * Collects one capture's flags (bal, liveness, blink and smile) and its full and cropped image
 * paths. The paths start as "" rather than null, the same value ImageSaver.save returns when
 * writing fails.
 */
package com.zennetia.android.sdk.forus.internal.activities;

/**
 * The outcome of a face capture.
 */
public class CaptureResult {
    public boolean bal;
    public boolean liveness;
    public boolean blinkPassed;
    public boolean smilePassed;
    public String fullImagePath = "";
    public String croppedImagePath = "";

    public void setBal(boolean bal) {
        this.bal = bal;
    }

    public void setLiveness(boolean liveness) {
        this.liveness = liveness;
    }

    public void setBlinkPassed(boolean blinkPassed) {
        this.blinkPassed = blinkPassed;
    }

    public void setSmilePassed(boolean smilePassed) {
        this.smilePassed = smilePassed;
    }

    public void setFullImagePath(String fullImagePath) {
        this.fullImagePath = fullImagePath;
    }

    public void setCroppedImagePath(String croppedImagePath) {
        this.croppedImagePath = croppedImagePath;
    }
}
