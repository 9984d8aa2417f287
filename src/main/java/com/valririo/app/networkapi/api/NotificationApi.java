/*
 * Reads notifications and notification settings, saves settings and marks notifications as read
 * through NotificationService. There are three independent receivers, each set by a chainable
 * setter. The ApiResultListener gets the two fetches and must be set before they respond.
 * NotificationCallbacks gets mark-read, and NotificationSettingsCallbacks gets save; both are
 * optional and are skipped when null. Fetch results always carry page 1 and requestId -1. A null
 * body becomes an ApiError.nullResponse error, and a body with an empty or missing list is
 * reported through onProgress instead of onSuccess.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.NotificationService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.NotificationTypes;
import com.valririo.app.networkapi.model.Notifications;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class NotificationApi {
    /**
     * Receives the results of fetchNotifications and fetchNotificationTypes. It is read with no
     * null guard.
     */
    private ApiResultListener<Model> listener;
    /**
     * Optional receiver for updateNotificationsRead.
     */
    private NotificationCallbacks callbacks;
    /**
     * Optional receiver for saveNotificationSettings.
     */
    private NotificationSettingsCallbacks settingsCallbacks;

    public interface NotificationSettingsCallbacks {
        void onSettingsSaved(Model model);
        void onSettingsError(String error);
    }

    public interface NotificationCallbacks {
        void onNotificationsRead();
        void onNotificationError(String error);
    }

    /**
     * Marks the notifications as read on the server. When no callbacks are set, the request is
     * still sent and its outcome is ignored.
     */
    public void updateNotificationsRead()
    {
        ApiCall<ResponseBody> markNotificationsRead = ApiClient.createApi(NotificationService.class).markNotificationsRead();
        markNotificationsRead.enqueue(new ApiCallback<ResponseBody>()
        {
            @Override
            public void onSuccess(ResponseBody value)
            {
                if(callbacks!=null)
                    callbacks.onNotificationsRead();
            }

            @Override
            public void onFailure(ApiError error)
            {
                if(callbacks!=null)
                    callbacks.onNotificationError(error.getMessage());
            }
        });
    }

    /**
     * Success is split three ways. A null model gives onError. A non-empty notifications list
     * gives onSuccess(1, model, -1). A null or empty list gives onProgress(1, -1), which tells the
     * caller there was nothing to show.
     */
    public void fetchNotifications() {
        ApiClient.createApi(NotificationService.class).getNotifications()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if(model == null) {
                            ApiError error = ApiError.nullResponse();
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        List<Notifications> notifications = model.notifications;
                        if (notifications!= null && notifications.size() > 0) {
                            listener.onSuccess(1, model, -1);
                        } else {
                            listener.onProgress(1, -1);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Mirrors fetchNotifications, but it tests model.notificationTypes to choose between onSuccess
     * and onProgress.
     */
    public void fetchNotificationTypes() {
        ApiClient.createApi(NotificationService.class).getNotificationSettings()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if(model == null) {
                            ApiError error = ApiError.nullResponse();
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        List<NotificationTypes> notificationTypes = model.notificationTypes;
                        if (notificationTypes != null && notificationTypes.size() > 0) {
                            listener.onSuccess(1, model, -1);
                        } else {
                            listener.onProgress(1, -1);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * Builds a flat form with one entry per setting plus device_type "android". For example, id 5,
     * type "email" and isChecked true produce the key "settings[5][email]" with the value "true".
     * Two entries with the same id and type write to the same key, so the later one wins. An empty
     * list sends only device_type. A null list throws before any request is made.
     */
    public void saveNotificationSettings(List<NotificationTypes> notificationTypesList) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_type","android");
        for(int i = 0; i < notificationTypesList.size(); i++) {
            String id = "[" + notificationTypesList.get(i).id + "]";
            String type = "[" + notificationTypesList.get(i).type + "]";
            String value = String.valueOf(notificationTypesList.get(i).isChecked);
            map.put("settings" + id + type, value);
        }

        ApiClient.createApi(NotificationService.class).updateNotificationSettings
                (map).enqueue(new ApiCallback<Model>(){

                    @Override
                    public void onSuccess(Model model) {
                        // Each outcome is delivered only when settingsCallbacks is non-null, so a
                        // save can be fired without a receiver.
                        if(settingsCallbacks!=null)
                        settingsCallbacks.onSettingsSaved(model);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if(settingsCallbacks!=null)
                        settingsCallbacks.onSettingsError(error.getMessage());
                    }
        });
    }

    /**
     * Returns this so the setters can be chained in any order before a request is made.
     */
    public NotificationApi setCallbacks(NotificationCallbacks callbacks)
    {
        this.callbacks = callbacks;
        return this;
    }

    public NotificationApi setListener(ApiResultListener<Model> listener) {
        this.listener = listener;
        return this;
    }

    public NotificationApi setSettingsCallbacks(NotificationSettingsCallbacks settingsCallbacks)
    {
        this.settingsCallbacks = settingsCallbacks;
        return this;
    }
}
