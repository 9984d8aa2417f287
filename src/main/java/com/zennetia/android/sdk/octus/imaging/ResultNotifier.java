package com.zennetia.android.sdk.octus.imaging;

/**
 * Tells the processor that the result of the current side is complete.
 */
public class ResultNotifier {
    public final IdScanProcessor processor;

    public ResultNotifier(IdScanProcessor processor) {
        this.processor = processor;
    }

    public void notifyResult() {
        processor.markSuccess(processor.scanResponse);
    }
}
