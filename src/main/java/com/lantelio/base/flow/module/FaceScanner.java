/*
 * Defines the contract for turning a face-capture outcome into an Observable of FaceScannerResult,
 * either from a code and message or from a captured file path with a blink flag.
 */
package com.lantelio.base.flow.module;

import io.reactivex.Observable;

public interface FaceScanner {

    Observable<FaceScannerResult> processResult(int code, String message);

    Observable<FaceScannerResult> processForusResult(String filePath, boolean isBlinkSuccess);

    enum Camera {
        FRONT, BACK
    }

    enum Status {
        SUCCESS, FAILED
    }

    /**
     * The status-only constructor keeps failureReason null and failureCode 0. facePhoto is set
     * afterwards through the chaining setter, which returns this.
     */
    class FaceScannerResult {
        private Status status;
        private String failureReason;
        private int failureCode = 0;
        private String facePhoto;

        public FaceScannerResult(Status status, String failureReason, int failureCode) {
            this.status = status;
            this.failureReason = failureReason;
            this.failureCode = failureCode;
        }

        public FaceScannerResult(Status status) {
            this.status = status;
        }

        public FaceScannerResult facePhoto(String facePhoto) {
            this.facePhoto = facePhoto;
            return this;
        }

        public String getFacePhoto() {
            return facePhoto;
        }

        public int getFailureCode() {
            return failureCode;
        }

        public String getFailureReason() {
            return failureReason;
        }

        public Status getStatus() {
            return status;
        }

        /**
         * Failure reason and code are left out, so a failed result prints only its status and
         * facePhoto.
         */
        @Override
        public String toString() {
            return "FaceScannerResult{" +
                    "status=" + status +
                    ", facePhoto='" + facePhoto + '\'' +
                    '}';
        }
    }
}
