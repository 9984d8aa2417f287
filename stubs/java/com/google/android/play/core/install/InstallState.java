// Stand-in for Play in-app updates (com.google.android.play:app-update, not served by the registry):
package com.google.android.play.core.install;

public class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public int installStatus() {
        return status;
    }
}
