// Stand-in for the WebEngage SDK (not served by the registry): keeps the registration id and the
// tracked events in memory; nothing is sent anywhere.
package com.webengage.sdk.android;

import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private final Analytics analytics = new Analytics();
    public String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    /** A push message for WebEngage; the stand-in shows none. */
    public void receive(Map<String, String> data) {
    }
}
