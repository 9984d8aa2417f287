/*
 * Defines the contract for launching a document scan and turning its outcome into a
 * DocScannerResult, along with the shared keys and enums that describe the scan. A caller starts a
 * scan from an AppCompatActivity with a DocType and a request code, optionally adding a DocSide
 * and a result-view flag. It then feeds the returning intent, a ScanResponse or an error code into
 * one of the processResult overloads. Each overload yields an Observable of DocScannerResult,
 * whose OCR map is read with the OCR_KEY constants.
 */
package com.lantelio.base.flow.module;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetia.android.sdk.scanid.response.ScanResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public interface DocScanner {

    /**
     * Keys for DocScannerResult's OCR map, read back through getOcrField. Gender has two distinct
     * keys, "gender" and "sex", and a lookup under one does not find a value stored under the
     * other.
     */
    String OCR_KEY_NAME = "name";
    String OCR_KEY_GENDER = "gender";
    String PASSPORT_OCR_KEY_GENDER = "sex";
    String OCR_KEY_DOB = "dob";
    String OCR_KEY_ADDRESS = "address";
    String OCR_KEY_FATHER_NAME = "father_name";
    String OCR_KEY_MOTHER_NAME = "mother_name";
    String OCR_KEY_DOC_FACE = "doc_face";
    String OCR_KEY_DOC_FRONT = "doc_front";
    String OCR_KEY_DOC_BACK = "doc_back";
    String OCR_KEY_DOC_FACE_PATH = "doc_face_path";
    String OCR_KEY_DOC_FRONT_PATH = "doc_front_path";
    String OCR_KEY_DOC_BACK_PATH = "doc_back_path";
    String OCR_KEY_DOC_NO_1 = "doc_no_1";
    String OCR_KEY_DOC_NO_2 = "doc_no_2";
    String OCR_KEY_DOC_NO_1_FULL = "doc_no_1_full";
    String OCR_KEY_DOC_NO_2_FULL = "doc_no_2_full";
    String OCR_KEY_DOC_TYPE = "doc_type";
    String OCR_KEY_DATE_OF_ISSUE = "doi";
    String OCR_KEY_DATE_OF_EXPIRY = "doe";
    String OCR_KEY_PLACE_OF_ISSUE = "poi";
    String OCR_KEY_PHONE = "phone";
    String OCR_KEY_EMAIL = "email";
    String OCR_KEY_PIN_CODE = "pin_code";

    void start(AppCompatActivity appCompatActivity, DocType docType, int requestCode);

    void start(AppCompatActivity appCompatActivity, DocType docType, int requestCode, DocSide docSide);

    void start(AppCompatActivity appCompatActivity, DocType docType, int requestCode, DocSide docScannerSide,
               boolean showDocScannerResultView);

    Observable<DocScannerResult> processResult(int requestCode, Intent data);

    Observable<DocScannerResult> processResult(ScanResponse scanResponse);

    Observable<DocScannerResult> processResult(String errorCode);

    enum DocType {
        AADHAAR_OCR, AADHAAR_QR, PAN, DL, PASSPORT, VOTER_ID
    }

    enum DocSide {
        FRONT, BOTH
    }

    enum Status {
        SUCCESS, FAILED
    }

    /**
     * Mutable result built by chaining the fluent setters, each of which returns this. failureCode
     * stays 0 unless the failure constructor sets it.
     */
    class DocScannerResult {
        private Map<String, String> ocrMap;
        private String documentPhoto1;
        private String documentPhoto2;
        private String facePhoto;
        private int failureCode = 0;
        private String failureMessage;
        private Status status;

        /**
         * Only this constructor creates the OCR map. The failure constructor leaves ocrMap null,
         * so ocrField and getOcrField work only on results built here.
         */
        public DocScannerResult(Status status) {
            this.status = status;
            this.ocrMap = new HashMap<>();
        }

        public DocScannerResult(Status status, int failureCode, String failureMessage) {
            this.status = status;
            this.failureCode = failureCode;
            this.failureMessage = failureMessage;
        }

        public DocScannerResult documentPhoto1(String documentPhoto1) {
            this.documentPhoto1 = documentPhoto1;
            return this;
        }

        public DocScannerResult documentPhoto2(String documentPhoto2) {
            this.documentPhoto2 = documentPhoto2;
            return this;
        }

        public DocScannerResult facePhoto(String facePhoto) {
            this.facePhoto = facePhoto;
            return this;
        }

        public String getDocumentPhoto1() {
            return documentPhoto1;
        }

        public String getDocumentPhoto2() {
            return documentPhoto2;
        }

        public String getFacePhoto() {
            return facePhoto;
        }

        public int getFailureCode() {
            return failureCode;
        }

        public String getFailureMessage() {
            return failureMessage;
        }

        /**
         * Returns null both for an absent key and for a key stored with a null value, since
         * HashMap allows null values.
         */
        public String getOcrField(String key) {
            return ocrMap.get(key);
        }

        /**
         * Returns the field itself rather than a copy, so changes made through it show up in later
         * getOcrField calls.
         */
        public Map<String, String> getOcrMap() {
            return ocrMap;
        }

        public Status getStatus() {
            return status;
        }

        public DocScannerResult ocrField(String key, String value) {
            ocrMap.put(key, value);
            return this;
        }

        /**
         * failureCode and failureMessage are left out, so a failed result prints only its status
         * and null fields.
         */
        @Override
        public String toString() {
            return "DocScannerResult{" +
                    "status=" + status +
                    ", documentPhoto1='" + documentPhoto1 + '\'' +
                    ", documentPhoto2='" + documentPhoto2 + '\'' +
                    ", facePhoto='" + facePhoto + '\'' +
                    ", ocrMap=" + ocrMap +
                    '}';
        }
    }
}
