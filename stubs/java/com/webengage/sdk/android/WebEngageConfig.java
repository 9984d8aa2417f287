// Stand-in for WebEngage's configuration (not served by the registry).
package com.webengage.sdk.android;

public class WebEngageConfig {
    public final String key;
    public final boolean debugMode;

    private WebEngageConfig(String key, boolean debugMode) {
        this.key = key;
        this.debugMode = debugMode;
    }

    public static class Builder {
        private String key;
        private boolean debugMode;

        public Builder setWebEngageKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(key, debugMode);
        }
    }
}
