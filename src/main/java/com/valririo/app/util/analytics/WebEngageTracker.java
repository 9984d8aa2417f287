/*
 * Sends named events with string parameters to WebEngage analytics through the SDK's
 * WebEngage.get() singleton.
 */
package com.valririo.app.util.analytics;

import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import java.util.Map;

public class WebEngageTracker {
    private static Analytics getWebEngageAnalytics() {
        return WebEngage.get().analytics();
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        getWebEngageAnalytics().track(eventName, params);
    }

}
