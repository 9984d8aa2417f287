/*
 * Launches IDScannerActivity from the caller's activity, passing the settings, a receiver wrapping
 * the callback, and the callback's class name as Intent extras. All the work happens in
 * initialise; setSdkConfig and enableLogs only prepare this object.
 */
package com.zennetia.android.sdk.scanid.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zennetia.android.sdk.octus.imaging.ScanResultReceiver;
import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.callback.OctusResultCallback;

/**
 * Entry point: Octus.setSdkConfig(config).enableLogs().initialise(activity, callback) starts the
 * scanner activity; the callback gets the result through a ScanResultReceiver.
 */
public class Octus {

    private final OctusConfig config;
    private boolean logsEnabled;

    private Octus(OctusConfig config) {
        this.config = config;
    }

    /**
     * Static factory behind the private constructor; each call gives a fresh launcher holding the
     * given config.
     */
    public static Octus setSdkConfig(OctusConfig config) {
        return new Octus(config);
    }

    public Octus enableLogs() {
        logsEnabled = true;
        return this;
    }

    public void initialise(Activity activity, OctusResultCallback callback) {
        Intent intent = new Intent(activity, IDScannerActivity.class);
        intent.putExtra("OCTUS_SETTINGS", config);
        // The Handler is bound to the main looper whatever thread calls initialise.
        intent.putExtra("OCTUS_CALLBACK", new ScanResultReceiver(new Handler(Looper.getMainLooper()), callback));
        intent.putExtra("OCTUS_CLASS_REFERENCE", callback.getClass().getName());
        activity.startActivity(intent);
    }
}
