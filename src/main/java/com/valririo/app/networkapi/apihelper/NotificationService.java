/*
 * Retrofit endpoints for listing notifications, marking them read, and reading or saving
 * notification settings.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface NotificationService {

    @POST("mark_as_read_notifications.json?device_type=android")
    ApiCall<ResponseBody> markNotificationsRead();

    @GET("notifications.json")
    ApiCall<Model> getNotifications();

    @GET("notifications/settings.json?device_type=android")
    ApiCall<Model> getNotificationSettings();

    @POST("notifications/settings.json")
    ApiCall<Model> updateNotificationSettings(@QueryMap HashMap<String, String> options);

}
