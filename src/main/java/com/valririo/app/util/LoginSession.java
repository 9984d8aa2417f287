/*
 * Gives screens static reads of the signed-in user's state. Each call goes through the
 * application's UserPreferences, so every value is whatever is stored at that moment. Most getters
 * delegate to UserPreferences methods. The survey flag, birth date and tracking cookie are read or
 * written directly on the underlying SharedPreferences by key.
 */
package com.valririo.app.util;

import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;

/**
 * The signed-in session as the screens read it: a shortcut to the app's UserPreferences.
 */
public final class LoginSession {

    private LoginSession() {
    }

    /**
     * Looked up again on every call rather than cached, so the application instance must already
     * exist before any method here runs.
     */
    private static UserPreferences prefs() {
        return ValririoApplication.getInstance().getUserPrefs();
    }

    public static boolean isLoggedIn() {
        return prefs().isLoggedIn();
    }

    public static int getNotificationCount() {
        return prefs().getNotificationCount();
    }

    public static void setNotificationCount(int count) {
        prefs().setUnreadNotificationCount(count);
    }

    public static String getUserName() {
        return prefs().getUserName();
    }

    public static boolean isMobileVerified() {
        return prefs().isMobileVerified();
    }

    /** Surveys are open to registered (signed-in) users. */
    public static boolean isSurveyRegistered() {
        return prefs().isLoggedIn();
    }

    public static void setSurveyProfileUpdated(boolean updated) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs().getPreferences().edit().putBoolean("survey_profile_updated", updated).apply();
    }

    public static String getBirthDate() {
        // Returns null when nothing is stored under this key; the tracking cookie below behaves
        // the same way.
        return prefs().getPreferences().getString("birth_date", null);
    }

    public static String getTrackingCookie() {
        return prefs().getPreferences().getString("tracking_cookies", null);
    }
}
