package com.zennetia.android.sdk.scanid.Licence;

/**
 * The scanner licence, read (Gson) from the decrypted licence key: owner type ("APP" or "SDK")
 * and app id, expiry date (yyyy-MM-dd), and where and whether scans are reported.
 */
public class SDKLicence {
    private String type;
    private String appId;
    private String expiryDate;
    private int transactional;
    private String apiBaseURL;
    private String apiKey;
    private String apiSec;

    public String getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getTransactional() {
        return transactional;
    }

    public String getApiBaseURL() {
        return apiBaseURL;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiSec() {
        return apiSec;
    }
}
