/*
 * Turns result codes into callback calls. Code 1001 passes the ScanResponse parcelable stored
 * under SCANNED_DATA to onScanSuccess, 1002 passes the ERROR_CODE string to onScanFailure, and any
 * other code is ignored. As a ResultReceiver, it runs onReceiveResult on the given Handler's
 * thread when a handler is supplied.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.zennetia.android.sdk.scanid.callback.OctusResultCallback;
import com.zennetia.android.sdk.scanid.response.ScanResponse;

public class ScanResultReceiver extends ResultReceiver {

    public OctusResultCallback callback;

    public ScanResultReceiver(Handler handler, OctusResultCallback callback) {
        super(handler);
        this.callback = callback;

    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1001) {
            ScanResponse scannedData = resultData.getParcelable("SCANNED_DATA");
            callback.onScanSuccess(scannedData);
        } else if (resultCode == 1002) {
            String scannedError = resultData.getString("ERROR_CODE");
            callback.onScanFailure(scannedError);
        }
    }
}
