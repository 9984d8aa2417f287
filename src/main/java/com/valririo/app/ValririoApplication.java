/*
 * Application subclass that sets up app-wide state once in onCreate and then serves as the
 * callback for token refreshes. One UserPreferences instance is created lazily and shared, and its
 * stored tokens are handed to ApiClient, which reports refreshed tokens, refresh errors and forced
 * logouts back here. Startup also sets up analytics, registers WebEngage lifecycle callbacks,
 * passes the Firebase messaging token to WebEngage and watches a preferences file for a "deeplink"
 * entry to open. getInstance returns null until onCreate has run.
 */
package com.valririo.app;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.utils.TokenRefresher;
import com.valririo.app.other.DeepLinkActivity;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.utilities.DeviceUtils;

import java.util.HashMap;

public class ValririoApplication extends MultiDexApplication implements TokenRefresher.Callback {

    /**
     * Assigned in onCreate, so static callers see null before the application is created.
     */
    private static volatile ValririoApplication instance;
    /**
     * Static and shared, created on first use by getUserPrefs while holding the lock.
     */
    private static volatile UserPreferences userPrefs;

    private GoogleAnalytics analytics;

    private SharedPreferences deepLinkPrefs;
    /**
     * Kept in a field because SharedPreferences does not hold a strong reference to its listeners,
     * so a lambda kept nowhere else could be garbage-collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    /**
     * Trackers cached by caller-supplied key and guarded by getTracker's lock.
     */
    HashMap<String, Tracker> trackers = new HashMap<>();

    /**
     * Ignores every key but "deeplink" and reads the new value, which is null if the entry was
     * removed. The activity starts with FLAG_ACTIVITY_NEW_TASK because this context is the
     * Application, not an activity.
     */
    private void handleDeepLinkPref(SharedPreferences prefs, String key) {
        if ("deeplink".equals(key)) {
            String deepLink = prefs.getString(key, null);
            DeepLinkActivity.startDeepLinkWithFlags(this, deepLink, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public void onTokensRefreshed(String accessToken, String refreshToken) {
        getUserPrefs().setAccessToken(accessToken);
        getUserPrefs().setRefreshToken(refreshToken);
        com.valririo.app.networkapi.ApiClient.updateTokens(accessToken, refreshToken);
    }

    @Override
    public void onError(int responseCode, Throwable error) {
        try {
            FirebaseCrashlytics.getInstance().log("Response Code: " + responseCode);
            FirebaseCrashlytics.getInstance().log("Device Number: " + DeviceUtils.getDeviceNumber(this));
            FirebaseCrashlytics.getInstance().log("Name: " + getUserPrefs().getName()
                    + "\tEmail: " + getUserPrefs().getEmail()
                    + "\tId: " + getUserPrefs().getUserId());
            FirebaseCrashlytics.getInstance().setCustomKey("userName", getUserPrefs().getName());
            FirebaseCrashlytics.getInstance().setCustomKey("email", getUserPrefs().getEmail());
            FirebaseCrashlytics.getInstance().setUserId(getUserPrefs().getUserId());
            FirebaseCrashlytics.getInstance().log(error.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Error in logging refresh token exception");
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public void onLogout() {
        if (getUserPrefs().isLoggedIn()) {
            new com.valririo.app.auth.viewmodel.AuthViewModel(this)
                    .logout();
        }
    }

    public synchronized UserPreferences getUserPrefs() {
        if (userPrefs == null) {
            userPrefs = new UserPreferences(this);
        }
        return userPrefs;
    }

    /**
     * Requires onCreate to have set analytics, otherwise newTracker throws. Calling
     * getTracker("a") twice returns the same Tracker both times.
     */
    public synchronized Tracker getTracker(String trackerId) {
        if (!trackers.containsKey(trackerId)) {
            // Every cached entry uses the same fixed tracking id
            Tracker t = analytics.newTracker("UA-00000000-1");
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.valririo.app.util.analytics.InstallReferrerHelper.fetchInstallReferrer(this, getUserPrefs());
        // Passing this as the callback routes refresh results to onTokensRefreshed, onError and
        // onLogout.
        ApiClient.init(this, getUserPrefs().getAccessToken(), getUserPrefs().getRefreshToken(), this);
        com.valririo.app.logger.Logger.setEnabled(false);
        com.valririo.app.util.analytics.AnalyticsHelper.init(this);
        analytics = GoogleAnalytics.getInstance(this);
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey("YOUR_WEBENGAGE_KEY")
                .setDebugMode(false)
                .build();
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig));
        // The token arrives asynchronously. If the task failed, getResult throws, the stack trace
        // is printed and WebEngage gets no registration id.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        try {
                            String token = task.getResult();
                            WebEngage.get().setRegistrationID(token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Mode 0 is MODE_PRIVATE.
        deepLinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
        prefListener = (sharedPreferences, s) -> handleDeepLinkPref(sharedPreferences, s);
        deepLinkPrefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    public static synchronized ValririoApplication getInstance() {
        return instance;
    }

}
