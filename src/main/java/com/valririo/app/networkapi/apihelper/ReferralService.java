/*
 * Declares Retrofit endpoints to send a reminder to a referee, look up referee details by referrer
 * code, and page through referral transactions.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import retrofit2.http.*;

public interface ReferralService {

    @FormUrlEncoded
    @POST("send-reminder.json?device_type=android")
    ApiCall<Model> sendReminder(@Field("referee_id") String referee_id);

    @GET("referee-details.json?device_type=android")
    ApiCall<Model> getRefereeDetails(@Query("referrer_code") String referrer_code);

    /**
     * Takes per_page before page.
     */
    @GET("referral-transactions.json?device_type=android")
    ApiCall<Model> getReferralTransactions(@Query("per_page") int per_page, @Query("page") int page);
}
