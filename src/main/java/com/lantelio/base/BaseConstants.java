package com.lantelio.base;

/**
 * Constants shared by the SDK parts.
 */
public interface BaseConstants {

    /**
     * Where the OTP goes: a mobile number or an email address.
     */
    enum OtpType {
        MOB_NO,
        EMAIL
    }

    /**
     * How the KYC ended, shown by the RESULT module.
     */
    enum KycResult {
        SUCCESS,
        FATAL
    }

    /**
     * The Aadhaar file the user uploads: the UIDAI offline XML (zip) or an e-Aadhaar PDF.
     */
    enum AadhaarDocType {
        UIDAI_PORTAL_XML_IDO,
        EAADHAAR
    }
}
