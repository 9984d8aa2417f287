/*
 * Declares Retrofit endpoints to read the user's subscription as a raw ResponseBody and to
 * subscribe or unsubscribe. Unsubscribing sends its value and reason as query parameters of a PUT.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import okhttp3.ResponseBody;
import retrofit2.http.*;

public interface SubscriptionService {

    @GET("users/subscription.json?device_type=android")
    ApiCall<ResponseBody> getSubscription();

    @PUT("users-subscribe.json?device_type=android")
    ApiCall<Model> subscribe();

    @PUT("users-unsubscribe.json?device_type=android")
    ApiCall<Model> unsubscribe(@Query("unsubscribe_value") String unsubscribe_value, @Query("unsubscribed_reason") String unsubscribed_reason);

}
