// Stand-in for WebEngage's Analytics (not served by the registry): records events and screens in
// memory.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Analytics {
    public final List<String> events = new ArrayList<>();

    public void track(String eventName, Map<String, ?> attributes) {
        events.add(eventName + (attributes == null ? "" : " " + attributes));
    }

    public void screenNavigated(String screenName) {
        events.add("screen " + screenName);
    }
}
