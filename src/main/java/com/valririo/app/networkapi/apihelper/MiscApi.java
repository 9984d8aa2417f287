/*
 * Retrofit interface grouping unrelated endpoints: the home, menu, store, search and
 * profile-related GETs, plus form posts and query-only writes. Most paths fix device_type=android,
 * but the feedback, device and claim paths do not, and registerDevice passes device_type as an
 * argument.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.EmailVerify;
import com.valririo.app.networkapi.model.Mobile;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.ReferAndEarn;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MiscApi {

    @GET("home.json?device_type=android")
    ApiCall<Model> getHome(@Query("device_version") String deviceVersion);

    @GET("menu.json?device_type=android")
    ApiCall<Model> getMenu();

    /**
     * Both query parameters are fixed in the path, so the method takes no arguments.
     */
    @GET("all-stores.json?device_type=android&suggestion=true")
    ApiCall<Model> getAllStores();

    @GET("search.json?device_type=android")
    ApiCall<Model> search(@Query("search") String search);

    @GET("mobile-details.json?device_type=android")
    ApiCall<Mobile> getMobileDetails();

    @GET("refer-and-earn.json?device_type=android")
    ApiCall<ReferAndEarn> getReferAndEarn();

    @FormUrlEncoded
    @POST("submit-contact.json?device_type=android")
    ApiCall<Model> submitContact(@FieldMap Map<String, String> fields);

    /**
     * This path has no device_type, so the map is the entire form body.
     */
    @FormUrlEncoded
    @POST("feedbacks.json")
    ApiCall<Model> submitFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("devices.json")
    ApiCall<ResponseBody> registerDevice(@FieldMap Map<String, String> fields,
                                  @Query("device_type") String type);

    /**
     * The only argument goes into the URL query string, so this PUT is sent with no form body.
     */
    @PUT("resend-confirmation-mail.json?device_type=android")
    ApiCall<EmailVerify> resendEmailConfirmation(@Query("email") String emailId);

    @POST("claimcashback.json")
    ApiCall<Model> claimCashback(@QueryMap Map<String, String> params);

    /**
     * Unlike the other paths here, this one has no .json suffix, and the map is appended after the
     * fixed device_type.
     */
    @POST("on-boarding-click?device_type=android")
    ApiCall<ResponseBody> trackOnBoardingClick(@QueryMap Map<String, String> params);

}
