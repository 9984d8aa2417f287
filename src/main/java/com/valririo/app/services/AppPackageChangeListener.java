/*
 * Re-registers this device's token through DeviceRegistrar when the system reports that this same
 * app's package was replaced, for example after an update; every other broadcast is only logged.
 */
package com.valririo.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.fcm.DeviceRegistrar;

public class AppPackageChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PackageChangeListener", "Action: " + intent.getAction());
        if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            try {
                if (intent.getData() == null) {
                    return;
                }
                String packageName = context.getPackageName();
                // For package broadcasts the data is a package: URI whose scheme-specific part is
                // the package name, so it can be compared with this app's own package name.
                String packageNameReplaced = intent.getData().getSchemeSpecificPart();
                if (packageName.equals(packageNameReplaced)) {
                    DeviceRegistrar registrar = new DeviceRegistrar(context);
                    registrar.registerToken();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
