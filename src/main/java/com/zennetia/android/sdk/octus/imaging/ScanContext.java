/*
 * The constructor stores the three arguments as given; the fields stay public and can be
 * reassigned, and nothing here reads them.
 */
package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.response.ScanResponse;

/**
 * Holds the processor, response and listener of a scan.
 */
public class ScanContext {
    public IdScanProcessor pipeline;
    public ResultListener callback;
    public ScanResponse response;

    public ScanContext(IdScanProcessor pipeline, ScanResponse response, ResultListener callback) {
        this.pipeline = pipeline;
        this.callback = callback;
        this.response = response;
    }
}
