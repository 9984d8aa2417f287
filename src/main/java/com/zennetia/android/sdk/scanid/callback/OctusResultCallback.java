package com.zennetia.android.sdk.scanid.callback;

import com.zennetia.android.sdk.scanid.response.ScanResponse;

/**
 * Receives the outcome of a scan started with Octus.initialise.
 */
public interface OctusResultCallback {

    void onScanSuccess(ScanResponse scanResponse);

    void onScanFailure(String errorCode);
}
