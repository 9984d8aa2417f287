/*
 * Turns a scan response from the scanning library into an RxJava stream of DocScannerResult
 * objects for the DocScanner interface. processResult(ScanResponse) first checks the response for
 * missing or unsuccessful fields. When one of those checks hits, it hands a numeric code to
 * processResult(String), which builds a FAILED result whose text comes from getFailureMessage.
 * Otherwise it builds a SUCCESS result from the image paths and OCR fields. It also adds a base64
 * copy of each non-empty image, read through getBase64FromPath. Both paths use
 * Observable.fromCallable, so no result is built and no file is read until something subscribes.
 */
package com.lantelio.ocrsdk.scan;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.lantelio.base.flow.module.DocScanner;
import com.lantelio.base.flow.module.ScannerException;
import com.lantelio.base.util.Util;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.Callable;

public class FrsDocScanner implements DocScanner {
    /**
     * Log tag built from this instance, used when an image cannot be converted.
     */
    private final String TAG = Util.getLogTag(this);

    /**
     * Reads the file at path and returns its contents base64-encoded. A blank path and an
     * IOException both become a ScannerException. Thrown inside a fromCallable, that exception
     * reaches subscribers as an error instead of a result.
     */
    private String getBase64FromPath(String path) throws ScannerException {
        if (Util.isBlank(path)) {
            throw new ScannerException("Face could not be found.");
        } else {
            try {
                return Util.convertFilePathToBase64(path);
            } catch (IOException e) {
                e.printStackTrace();

                Log.e(TAG, "processResult: Some exception occurred while converting face image to base64 string.", e);
                throw new ScannerException("Some exception occurred while converting face image to base64 string.");
            }
        }
    }

    @Override
    public void start(AppCompatActivity activity, DocType docType, int requestCode) {

    }

    @Override
    public void start(AppCompatActivity activity, DocType docType, int requestCode, DocSide docSide) {

    }

    @Override
    public void start(AppCompatActivity activity, DocType docType, int requestCode, DocSide docSide, boolean showDocScannerResultView) {

    }

    @Override
    public Observable<DocScannerResult> processResult(ScanResponse scanResponse) {
        // These checks run in order and the first one that hits wins. A response that passes all
        // of them falls through to the success result. An empty document subtype or type always maps to 801.
        if (scanResponse.getDocumentSubType().isEmpty() || scanResponse.getDocumentType().isEmpty()) {
            return processResult("801");
        } else if (scanResponse.getDocumentType().equals("ADR")
                && scanResponse.getDocumentSubType().equals("OCR")
                && !scanResponse.getStatus().equals("Success")) {
            // An Aadhaar-type OCR scan whose status is anything other than the exact string
            // "Success" is treated as a failure with code 801.
            return processResult("801");
        } else if (scanResponse.getDocumentSubType().equals("QR_CODE") && scanResponse.getDocumentNumber().isEmpty()) {
            // A QR scan that yields no document number maps to 811, which getFailureMessage turns
            // into the QR-not-detected text. Example: subtype "QR_CODE" with document number ""
            // gives 811.
            return processResult("811");
        } else if (scanResponse.getDocumentType().equals("ADR")
                && scanResponse.getDocumentNumber().isEmpty()
                && scanResponse.getAadhaarNumber().isEmpty()) {
            // For ADR, failure needs both numbers to be empty. A response with only the Aadhaar
            // number filled in still passes to the success path.
            return processResult("801");
        } else if (scanResponse.getDocumentType().equals("PAN")
                && scanResponse.getDocumentNumber().isEmpty()) {
            return processResult("801");
        }

        // Deferred, so the base64 file reads below run on whichever scheduler the subscriber
        // chooses.
        return Observable.fromCallable(new Callable<DocScannerResult>() {
            @Override
            public DocScannerResult call() throws ScannerException {
                // The address joins four lines with single spaces, without trimming. Lines "A",
                // "B", "", "" give "A B  " with two trailing spaces. The face path is stored both
                // as the face photo and as doc_face_path.
                DocScannerResult res = new DocScannerResult(Status.SUCCESS)
                        .documentPhoto1(scanResponse.getFrontImagePath())
                        .documentPhoto2(scanResponse.getBackImagePath())
                        .facePhoto(scanResponse.getFacePath())
                        .ocrField("gender", scanResponse.getGender())
                        .ocrField("dob", scanResponse.getDateOfBirth())
                        .ocrField("doi", scanResponse.getDateOfIssue())
                        .ocrField("poi", scanResponse.getPlaceOfIssue())
                        .ocrField("doe", scanResponse.getDateOfExpiry())
                        .ocrField("doc_face_path", scanResponse.getFacePath())
                        .ocrField("phone", scanResponse.getPhone())
                        .ocrField("doc_no_1", scanResponse.getDocumentNumber())
                        .ocrField("doc_no_2", scanResponse.getAadhaarNumber())
                        .ocrField("doc_front_path", scanResponse.getFrontImagePath())
                        .ocrField("doc_back_path", scanResponse.getBackImagePath())
                        .ocrField("name", scanResponse.getName())
                        .ocrField("address", scanResponse.getAddressLine1() + " " + scanResponse.getAddressLine2() + " " + scanResponse.getAddressLine3() + " " + scanResponse.getAddressLine4())
                        .ocrField("father_name", scanResponse.getFatherName())
                        .ocrField("mother_name", scanResponse.getMotherName())
                        .ocrField("doc_type", scanResponse.getDocumentType());

                // Each base64 copy is added only for a non-empty path, under doc_front, doc_back
                // or doc_face. One failed read throws and turns the whole emission into an error,
                // so the partly built result is dropped.
                if (!scanResponse.getFrontImagePath().isEmpty()) res.ocrField("doc_front", getBase64FromPath(scanResponse.getFrontImagePath()));
                Log.d("docType ", scanResponse.getDocumentType());

                if (!scanResponse.getBackImagePath().isEmpty())
                    res.ocrField("doc_back", getBase64FromPath(scanResponse.getBackImagePath()));

                if (!scanResponse.getFacePath().isEmpty())
                    res.ocrField("doc_face", getBase64FromPath(scanResponse.getFacePath()));

                return res;
            }
        });

    }

    /**
     * The code is parsed inside the callable, so a non-numeric string fails with
     * NumberFormatException at subscription, not when this method is called.
     */
    @Override
    public Observable<DocScannerResult> processResult(String errorCode) {
        return Observable.fromCallable(new Callable<DocScannerResult>() {
            @Override
            public DocScannerResult call() throws ScannerException {
                return new DocScannerResult(Status.FAILED, Integer.parseInt(errorCode), getFailureMessage(Integer.parseInt(errorCode)));
            }
        });
    }

    /**
     * Codes not listed here, such as 802 or 999, keep the default unknown-issue text. Of these
     * codes, processResult(ScanResponse) itself produces only 801 and 811.
     */
    public String getFailureMessage(int errorCode) {
        String errorMessage = "There seems to be an unknown issue. Please try again later.";
        switch (errorCode) {
            case 801:
                errorMessage = "Scan Timeout. Please try again.";
                break;
            case 807:
                errorMessage = "Seems like an error. Please try another KYC option or do transaction with another device.";
                break;
            case 804:
                errorMessage = "Scan was interrupted. Please try again.";
                break;
            case 803:
                errorMessage = "Please enable camera permission from app settings and try again.";
                break;
            case 811:
                errorMessage = "QR code not detected. Please try again.";
                break;
            case 812:
                errorMessage = "QR code not supported. Please try another methods.";
                break;
        }
        return errorMessage;
    }

    @Override
    public Observable<DocScannerResult> processResult(int resultCode, Intent intent) {
        return null;
    }
}
