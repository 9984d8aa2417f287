/*
 * Turns the outcome of a selfie capture into a deferred FaceScannerResult. If the blink check
 * passed, the image file at the given path is read into a base64 string and reported as a success
 * carrying that photo. If it failed, a fixed failure message with code 904 is reported.
 * processResult wraps any code and message it is given as a FAILED result. Both methods return
 * Observables built with fromCallable, so no file is read and no result is built until something
 * subscribes.
 */
package com.lantelio.facesdk.scan;

import android.util.Log;

import com.lantelio.base.flow.module.FaceScanner;
import com.lantelio.base.flow.module.ScannerException;
import com.lantelio.base.util.Util;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.Callable;

public class FrsFaceScanner implements FaceScanner {

    private final String TAG = Util.getLogTag(this);

    @Override
    public Observable<FaceScannerResult> processForusResult(final String filePath,
                                                   final boolean isBlinkSuccess) {
        // The file is read inside call, so an IOException reaches the subscriber as a
        // ScannerException through onError rather than being thrown from processForusResult
        // itself.
        return Observable.fromCallable(new Callable<FaceScannerResult>() {
            @Override
            public FaceScannerResult call() throws ScannerException {
                FaceScannerResult faceScannerResult;
                if (isBlinkSuccess) {
                    try {
                        String base64String =
                                Util.convertFilePathToBase64(filePath);
                        faceScannerResult =
                                new FaceScannerResult(Status.SUCCESS)
                                        .facePhoto(base64String);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "processResult: Some exception occurred while converting " +
                                "selfie image to base64 string.", e);
                        throw new ScannerException("Some exception occurred while converting " +
                                "converting selfie image to base64 string.");
                    }
                } else {
                    // A failed blink never touches the file, so a missing or empty path only
                    // matters on the success branch.
                    faceScannerResult =
                            new FaceScannerResult(Status.FAILED,
                                    "Eye blink not detected. Please try again.",
                                    904);
                }
                return faceScannerResult;
            }
        });
    }

    @Override
    public Observable<FaceScannerResult> processResult(final int code, final String message) {
        return Observable.fromCallable(new Callable<FaceScannerResult>() {
            @Override
            public FaceScannerResult call() throws ScannerException {
                // Every code and message, including zero or null, becomes a FAILED result; the
                // status never depends on the values passed in.
                return new FaceScannerResult(Status.FAILED, message, code);
            }
        });
    }
}
