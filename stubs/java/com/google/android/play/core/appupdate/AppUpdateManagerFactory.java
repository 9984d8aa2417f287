// Stand-in for Play in-app updates (com.google.android.play:app-update, not served by the registry):
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
