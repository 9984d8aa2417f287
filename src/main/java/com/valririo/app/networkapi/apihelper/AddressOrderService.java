/*
 * Declares Retrofit endpoints for addresses, the user's products, pincode lookup, orders, buzzer
 * activities and two product listings. Retrofit builds an HTTP request from each annotated method,
 * and its relative path resolves against the base URL of the Retrofit instance that creates this
 * interface. Every path fixes device_type=android in its query string, and Retrofit appends any
 * @Query or @QueryMap values after it.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.*;

public interface AddressOrderService {

    @GET("addresses.json?device_type=android")
    ApiCall<Model> getAddresses();

    @DELETE("addresses/{id}.json?device_type=android")
    ApiCall<Model> deleteAddress(@Path("id") int id);

    @GET("addresses/{id}.json?device_type=android")
    ApiCall<Model> getAddress(@Path("id") int id);

    @PUT("addresses/{id}.json?device_type=android")
    ApiCall<Model> updateAddress(@Path("id") int id, @Body RequestBody updateAddress);

    @POST("addresses.json?device_type=android")
    ApiCall<Model> addAddress(@Body RequestBody addAddress);

    @POST("link-address/{id}.json?device_type=android")
    ApiCall<Model> linkAddress(@Path("id") int id);

    /**
     * The arguments go per_page first and then page, the reverse of the gamification paging calls,
     * so swapping them silently changes the page size.
     */
    @GET("my-products.json?device_type=android")
    ApiCall<Model> getMyProducts( @Query("per_page") int per_page, @Query("page") int page);

    @GET("pincodes/{id}.json?device_type=android")
    ApiCall<Model> getPincode(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * Order ids are long here and in the order-detail and tracking calls, while address ids are
     * int.
     */
    @POST("order-details/{order_id}/cancel.json?device_type=android")
    ApiCall<Model> cancelOrder(@Path("order_id") long order_id, @QueryMap HashMap<String, String> query);

    /**
     * Retrofit URL-encodes both path values, so an activityId of "a/b" is sent as "a%2Fb" rather
     * than as an extra path level.
     */
    @POST("buzzer/{buzzer_id}/buzzer-activities/{id}.json?device_type=android")
    ApiCall<Model> postBuzzerActivity(@Path("buzzer_id") int buzzerId, @Path("id") String activityId, @Body RequestBody Body);

    @GET("{slug}/zpr/{zsku}.json?device_type=android")
    ApiCall<Model> getZprProduct(@Path(value = "slug") String slug, @Path(value = "zsku") String zsku);

    @GET("zing-of-the-day.json?device_type=android")
    ApiCall<Model> getZingOfTheDay(@Query("per_page") int per_page, @Query("page") int page);

    @GET("order-details/{id}.json?device_type=android")
    ApiCall<Model> getOrderDetails(@Path("id") long id);

    @GET("order-details/{id}/tracking.json?device_type=android")
    ApiCall<Model> getOrderTracking(@Path("id") long id);
}
