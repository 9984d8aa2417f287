// Stand-in for Play in-app updates (com.google.android.play:app-update, not served by the registry):
// what the store says about updates; with no store here, none is available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public int updatePriority() {
        return 0;
    }

    public int installStatus() {
        return 0;
    }
}
