package com.zennetia.android.sdk.octus.imaging;

/**
 * Shows the user the current step of a multi-step scan (Form 16).
 */
public class StepGuide {
    public final IdScanProcessor processor;
    public int step;

    public StepGuide(IdScanProcessor processor) {
        this.processor = processor;
    }

    public void showStep(String text, int step) {
        this.step = step;
        processor.showHint(text);
    }
}
