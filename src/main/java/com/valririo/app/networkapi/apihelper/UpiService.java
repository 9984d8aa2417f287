/*
 * Declares Retrofit endpoints to save, read and check a UPI id, list redemptions, and claim
 * cashback to a UPI id, all converted into Model.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import retrofit2.http.*;

public interface UpiService {

    @FormUrlEncoded
    @POST("users/upi-details.json?device_type=android")
    ApiCall<Model> saveUpiDetails(@Field("upi_id") String upi_id);

    @GET("users/upi-details.json?device_type=android")
    ApiCall<Model> getUpiDetails();

    @GET("redemptions.json?device_type=android")
    ApiCall<Model> getRedemptions();

    /**
     * Sends the same single upi_id form field as saveUpiDetails, posted to a different path.
     */
    @FormUrlEncoded
    @POST("claimcashback.json?device_type=android")
    ApiCall<Model> claimCashback(@Field("upi_id") String upi_id);

    /**
     * Here the id travels in the query string rather than in a form body.
     */
    @GET("users/check-upi-verification.json?device_type=android")
    ApiCall<Model> checkUpiVerification(@Query("upi_id") String upi_id);
}
