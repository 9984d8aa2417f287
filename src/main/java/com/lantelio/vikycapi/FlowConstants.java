/*
 * Holds shared flow types: a two-value scope, a mutable key/value pair and the set of module
 * codes.
 */
package com.lantelio.vikycapi;

public interface FlowConstants {

    enum Scope {
        MODULE,
        FLOW
    }

    /**
     * Fields are public and assigned as given, with no null check, so callers may change them
     * after construction.
     */
    class ParamPair {
        public String key;
        public String value;

        public ParamPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    enum ModuleCode {
        AADHAAR_XML_IDO,
        XML_WEDO_AADHAAR_INPUT,
        XML_WEDO_OTP_INPUT,

        OTP,
        DOC,
        UPLOAD_DOC,
        VERIFY_DETAILS,
        VIDEO_CAPTURE,
        RESULT,
        PRODUCT_SELECT,
        KYC_START_STEPS,
        DATA_COMPARE,
        KYC_DATA,
        MSG,

        DOC_SELECT_MIN,
        FACE_CAPTURE_MIN,
        DOC_SCAN_MIN
    }
}
