// Stand-in for Firebase Crashlytics (not served by the registry): keeps the log lines, keys,
// user id and recorded exceptions in memory instead of sending crash reports.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> keys = new LinkedHashMap<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }
}
