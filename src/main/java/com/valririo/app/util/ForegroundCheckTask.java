/*
 * Reports, off the main thread, whether the process named like this app's package is currently in
 * the foreground. doInBackground takes the first Context passed to execute and switches to its
 * application context. It then scans the running app processes for a match.
 */
package com.valririo.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Check if the app is in the foreground.
 */
public class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context
                        .ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningTaskInfo = null;
        if (activityManager != null) {
            runningTaskInfo = activityManager.getRunningAppProcesses();
        }

        // With no ActivityManager or no process list, the answer is false rather than an error.
        if (runningTaskInfo == null) {
            return false;
        }

        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningTaskInfo) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo
                    .IMPORTANCE_FOREGROUND) {
                // A process counts only when it has foreground importance and its name equals the
                // package name exactly; a foreground process under any other name does not match.
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Boolean doInBackground(Context... params) {
        // A Context must be passed to execute, since params[0] is read unconditionally.
        final Context context = params[0].getApplicationContext();
        return isAppInForeground(context);
    }
}
