/*
 * Declares Retrofit endpoints for identity verification returns, mobile number verification,
 * setting and changing the password, and updating the user record. Calls that return ResponseBody
 * hand back the raw, unconverted body for the caller to parse, while the others are converted into
 * Model or User.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.http.*;

public interface KycPasswordService {

    @FormUrlEncoded
    @POST("uidai-kyc-return.json?device_type=android")
    ApiCall<Model> submitUidaiKycReturn(@Field("user_id") String userId, @Field("request_id") String requestId,
                                        @Field("channel_version") String channelVersion);

    /**
     * The number travels in the query string, not the body, even though this is a POST.
     */
    @POST("verify-mobile-number.json?device_type=android")
    ApiCall<ResponseBody> addMobileNumber(@Query("mobile_no") String mobile_no);

    @GET("resend-verification-code.json?device_type=android")
    ApiCall<Model> resendVerificationCode();

    /**
     * The verification code and the g-recaptcha-response token go together as form fields of a
     * PUT.
     */
    @PUT("verify-mobile-number/confirm.json?device_type=android")
    @FormUrlEncoded
    ApiCall<ResponseBody> confirmMobileNumber(@Field("verification_code") String verification_code, @Field("g-recaptcha-response") String securityCode);

    @POST("set-password.json?device_type=android")
    ApiCall<ResponseBody> setPassword();

    @GET("uidai-kyc.json?device_type=android")
    ApiCall<Model> getUidaiKyc();

    @FormUrlEncoded
    @PUT("change-password.json?device_type=android")
    ApiCall<Model> changePassword(@FieldMap HashMap<String, String> params);

    /**
     * Each entry of the form data map becomes one multipart part of the PUT.
     */
    @Multipart
    @PUT("users.json?device_type=android")
    ApiCall<User> updateUser(@PartMap FormDataMap formdata);
}
