// Stand-in for Play in-app updates (com.google.android.play:app-update, not served by the registry):
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
