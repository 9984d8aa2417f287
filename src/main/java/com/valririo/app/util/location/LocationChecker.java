/*
 * Checks the GPS provider when asked and reports the answer through a callback. checkGpsEnabled
 * calls that callback exactly once, synchronously, on the caller's thread.
 */
package com.valririo.app.util.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device's GPS location provider is switched on.
 */
public class LocationChecker {

    public interface GpsCheckListener {
        void onGpsStatusChecked(boolean isGPSEnable);
    }

    private final Context context;

    public LocationChecker(Context context) {
        this.context = context;
    }

    public void checkGpsEnabled(GpsCheckListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports false when the system returns no LocationManager, so a missing service reads as
        // GPS off.
        listener.onGpsStatusChecked(manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
