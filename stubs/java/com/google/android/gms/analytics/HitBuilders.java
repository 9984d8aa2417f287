// Stand-in for Google Analytics' HitBuilders (not served by the registry).
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        private final Map<String, String> params = new HashMap<>();

        /** Takes the utm_* parameters of the url (or of a bare query) as campaign fields. */
        public ScreenViewBuilder setCampaignParamsFromUrl(String url) {
            if (url == null) return this;
            Uri uri = Uri.parse(url.contains("?") || url.contains("://") ? url : "http://x/?" + url);
            for (String name : uri.getQueryParameterNames()) {
                if (name.startsWith("utm_")) params.put(name, uri.getQueryParameter(name));
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
