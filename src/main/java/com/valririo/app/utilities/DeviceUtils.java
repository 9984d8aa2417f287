/*
 * Static helpers that gather device and app facts from Android system services, Build constants
 * and the package manager. Both version lookups share one PackageInfo fetch that turns any failure
 * into a default. The fingerprint hashes the device id, model and user id together. The process
 * and service checks scan ActivityManager lists, and each returns a fixed fallback when the
 * service or list is unavailable.
 */
package com.valririo.app.utilities;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.valririo.app.preferences.UserPreferences;

import java.security.MessageDigest;
import java.util.List;

/**
 * Facts about the device and the installed app: ids, versions, permissions, running services.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the same ANDROID_ID string as getDeviceId.
     */
    public static String getDeviceNumber(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Any exception from the lookup becomes null, which getVersionCode turns into "0" and
     * getVersionName into "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** A SHA-256 of the device id, model and user: the same device and user give the same value. */
    public static String getFingerprint(Context context, UserPreferences preferences) {
        // The parts are joined with "|". A null preferences object adds nothing after the last
        // separator, so the value then depends only on device id and model.
        String source = getDeviceId(context) + "|" + getDeviceModel() + "|" + (preferences == null ? "" : preferences.getUserId());
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters.
            // A byte of -1 formats as "ff" because %02x prints a byte's unsigned value.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(source.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // If hashing or encoding fails, the unhashed joined text is returned instead.
            return source;
        }
    }

    public static int dpToPx(float dp) {
        // Uses the system display density. For example, 3 dp at density 1.5 is 4.5, which
        // Math.round turns into 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) return false;
        // checkOpNoThrow reports the mode for this app's uid and package without throwing. Only
        // MODE_ALLOWED counts, so default or ignored modes return false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the system cannot supply the process list, the app is treated as being in the
        // background.
        if (am == null) return true;
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Only the process named after the package is considered. Any importance other
                // than foreground, such as visible, counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // Also reports background when the app's process is not in the list.
        return true;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Asks for up to Integer.MAX_VALUE running services and matches on the fully qualified
        // name of the given class.
        for (ActivityManager.RunningServiceInfo service : am.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }
}
