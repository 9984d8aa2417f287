// Stand-in for Play in-app updates (com.google.android.play:app-update, not served by the registry):
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    /**
     * A public field here; Play's class exposes the type through an appUpdateType() method.
     */
    public final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public static class Builder {
        private final int type;

        Builder(int type) {
            this.type = type;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(type);
        }
    }
}
