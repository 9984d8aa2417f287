/*
 * Reads and updates the signed-in user's session through static calls, each of which fetches the
 * application's UserPreferences again. Identity and contact values come from UserPreferences
 * getters. The login mode and tracking cookies go directly to its SharedPreferences by key.
 */
package com.valririo.app.util;

import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;

/**
 * Static view of the signed-in user's session, read from and written to the app's UserPreferences.
 */
public final class UserSession {

    private UserSession() {
    }

    /**
     * Not cached, so every method depends on the application instance being available when it is
     * called.
     */
    private static UserPreferences prefs() {
        return ValririoApplication.getInstance().getUserPrefs();
    }

    public static boolean isLoggedIn() {
        return prefs().isLoggedIn();
    }

    public static void setLoggedIn(boolean loggedIn) {
        prefs().setLoggedIn(loggedIn);
    }

    public static void setLoginMode(String loginMode) {
        // Written with apply(), so a read right after this call sees the new mode while the disk
        // write finishes in the background.
        prefs().getPreferences().edit().putString("login_mode", loginMode).apply();
    }

    public static String getName() {
        return prefs().getName();
    }

    public static String getEmail() {
        return prefs().getEmail();
    }

    /**
     * getPhoneNumber, getMobileNo and getContactNumber all return the same stored mobile number.
     */
    public static String getPhoneNumber() {
        return prefs().getMobileNumber();
    }

    public static String getMobileNo() {
        return prefs().getMobileNumber();
    }

    public static String getContactNumber() {
        return prefs().getMobileNumber();
    }

    public static String getReferralCode() {
        return prefs().getReferralCode();
    }

    public static boolean isFcmTokenRegistered() {
        // Any non-null GCM registration token counts as registered; the token's contents are not
        // checked.
        return prefs().getGcmRegToken() != null;
    }

    public static String getTrackingCookies() {
        // Uses the same "tracking_cookies" key that LoginSession.getTrackingCookie reads, and
        // returns null when it is absent.
        return prefs().getPreferences().getString("tracking_cookies", null);
    }
}
