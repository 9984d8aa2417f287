/*
 * Retrofit interface that maps the account and token endpoints to methods. Retrofit builds the
 * implementation at runtime, resolves each relative path against the configured base URL, and
 * encodes each argument as its annotation directs. Most paths fix device_type=android in the query
 * string, while the registration and token methods take device_type as an argument instead.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.AuthTokens;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.User;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AuthApi {

    @FormUrlEncoded
    @POST("users/register.json")
    ApiCall<AuthTokens> registerUser(@FieldMap HashMap<String, String> fields,
                                             @Query("device_type") String type);

    /**
     * The map's entries are form-encoded into the request body, and Retrofit throws instead of
     * sending if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    ApiCall<AuthTokens> requestOAuthToken(@FieldMap HashMap<String, String> fields,
                                             @Query("device_type") String type);

    /**
     * The absolute URL overrides the base URL, and the method returns Retrofit's own Call rather
     * than ApiCall, so it can be run directly with execute or enqueue.
     */
    @FormUrlEncoded
    @POST("https://api.shop.example/v2.1/oauth/token")
    Call<AuthTokens> requestOAuthTokenCall(@FieldMap HashMap<String, String> fields,
                                                 @Query("device_type") String type);

    @GET("users/me.json?device_type=android")
    ApiCall<User> getCurrentUser();

    @HTTP(hasBody = true, method = "DELETE", path = "sign_out.json?device_type=android")
    ApiCall<ResponseBody> signOut(@Body RequestBody requestBody,
                                  @Query("device_number") String phoneNumber);

    @DELETE("sign_out.json?device_type=android")
    ApiCall<ResponseBody> signOutDevice(@Query("device_number") String phoneNumber);

    /**
     * A null username or recaptcha value leaves that field out of the form rather than sending it
     * empty.
     */
    @FormUrlEncoded
    @POST("forgot-password.json?device_type=android")
    ApiCall<Model> forgotPassword(@Field("login") String username,
                                          @Field("g-recaptcha-response") String recaptcha);

    @FormUrlEncoded
    @PUT("reset-password.json?device_type=android")
    ApiCall<Model> resetPassword(@FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @POST("resend-otp.json?device_type=android")
    ApiCall<Model> resendOtp(@Field("login") String username);
}
