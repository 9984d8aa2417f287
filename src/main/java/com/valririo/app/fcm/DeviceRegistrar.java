/*
 * Registers this device's Firebase Cloud Messaging token with the backend. registerToken asks
 * Firebase for the token asynchronously. On success, registerDeviceOnServer saves the token in
 * user preferences and posts device details through UserRepository, which reports back through
 * onResult so the registered flag can be stored. The constructor must run first, because it wires
 * this object in as the repository's result listener.
 */
package com.valririo.app.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.valririo.app.ValririoApplication;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceRegistrar implements UserRepository.DeviceRegistrationListener {
    private Context context;
    private UserPreferences preferences;
    private UserRepository apiClient;

    public DeviceRegistrar(Context context) {
        this.context = context;
        preferences = ValririoApplication.getInstance().getUserPrefs();
        apiClient = new UserRepository().setDeviceRegistrationListener(this);
    }

    /**
     * An empty or missing token is ignored entirely. The token is saved before the context check,
     * so it is kept locally even when no request can be built.
     */
    private void registerDeviceOnServer(String fcmToken) {
        if (StringUtils.hasValue(fcmToken)) {
            AppLogger.debug("FCM Token: " + fcmToken);
            preferences.setGcmRegToken(fcmToken);
            if (context == null) return;
            Map<String, String> params = new HashMap<>();
            params.put("device_token", fcmToken);
            params.put("device_number", DeviceUtils.getDeviceId(context));
            params.put("device_version", DeviceUtils.getSdkVersion());
            params.put("app_version", DeviceUtils.getVersionName(context));
            params.put("device_name", DeviceUtils.getDeviceModel());
            // Without a Google account on the device there is no email, and a null value would fail the request.
            String email = AppUtils.getUserEmail(context);
            if (email != null) params.put("email", email);
            params.put("fingerprint", DeviceUtils.getFingerprint(context, preferences));
            AppLogger.debug("registerDeviceOnServer");
            apiClient.registerDevice(params);
        }
    }

    @Override
    public void onResult(boolean isRegistered) {
        AppLogger.debug("isRegistered: " + isRegistered);
        preferences.setDeviceRegistered(isRegistered);
    }

    public void registerToken() {
        // Only a success listener is attached, so a failed token fetch leaves both preferences and
        // server registration untouched.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::registerDeviceOnServer);
    }
}
