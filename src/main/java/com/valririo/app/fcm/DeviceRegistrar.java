package com.valririo.app.fcm;

import android.content.Context;

import com.valririo.app.ValririoApplication;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device's FCM token and details to the server and records whether registration
 * succeeded.
 */
public class DeviceRegistrar implements UserRepository.DownloadListener {
    private Context context;
    private UserPreferences preferences;
    private UserRepository apiClient;

    public DeviceRegistrar(Context context) {
        this.context = context;
        preferences = ValririoApplication.getInstance().getUserPrefs();
        apiClient = new UserRepository().setDownloadListener(this);
    }

    /**
     * Empty or null tokens are skipped entirely. The token is saved before the context check, so a
     * null context still updates preferences but sends nothing.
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
            params.put("email", AppUtils.getUserEmail(context));
            params.put("fingerprint", DeviceUtils.getFingerprint(context, preferences));
            AppLogger.debug("registerDeviceOnServer");
            apiClient.downloadApp(params);
        }
    }

    @Override
    public void onResult(boolean isRegistered) {
        AppLogger.debug("isRegistered: " + isRegistered);
        preferences.setDeviceRegistered(isRegistered);
    }

    /**
     * getFcmToken returns before its token request completes. On a newly created service instance
     * the value passed on is therefore null and no request is sent; the listener later saves the
     * token only to preferences.
     */
    public void registerToken() {
        String regToken = new ValririoGcmListenerService().getFcmToken();
        registerDeviceOnServer(regToken);
    }
}
