/*
 * Both methods pass the event name and attribute map unchanged to WebEngageTracker.trackEvent, so
 * either one may be called with the same effect.
 */
package com.valririo.app.util.analytics;

import java.util.Map;

/**
 * Named events with their attributes, sent through WebEngageTracker.
 */
public class EventTracker {

    public static void track(String eventName, Map<String, String> attributes) {
        WebEngageTracker.trackEvent(eventName, attributes);
    }

    public static void trackEvent(String eventName, Map<String, String> attributes) {
        WebEngageTracker.trackEvent(eventName, attributes);
    }
}
