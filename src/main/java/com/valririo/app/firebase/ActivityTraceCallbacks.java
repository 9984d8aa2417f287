/*
 * Keeps one performance Trace per activity between its start and its stop. onActivityStarted
 * stores the Trace returned by c.e in a HashMap keyed by the activity instance, and
 * onActivityStopped removes that entry and stops it. A single shared instance comes from
 * getInstance, so every activity registered with it uses the same map; the other lifecycle
 * callbacks do nothing.
 */
package com.valririo.app.firebase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.perf.c;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;

public class ActivityTraceCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTraceCallbacks INSTANCE = new ActivityTraceCallbacks();
    private final HashMap<Activity, Trace> traces = new HashMap();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    private ActivityTraceCallbacks() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // starts a performance trace named after the activity
        Trace trace = c.e(activity.getClass().getSimpleName());
        // put replaces any Trace already held for the same activity instance.
        traces.put(activity, trace);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove both takes the entry and clears it, so the map stops holding the stopped
        // activity, and a stop with no stored Trace gets null and is skipped.
        Trace trace = traces.remove(activity);
        if (trace != null) {
            trace.stop();
        }
    }

    public static ActivityTraceCallbacks getInstance() {
        return INSTANCE;
    }

}
