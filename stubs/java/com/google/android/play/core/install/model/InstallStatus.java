// Stand-in for Play in-app updates (com.google.android.play:app-update, not served by the registry):
// the install states that the app's update check ends its listener on.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int INSTALLED = 4;
    public static final int FAILED = 5;
    public static final int CANCELED = 6;

    private InstallStatus() {
    }
}
