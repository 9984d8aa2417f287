/*
 * Retrofit endpoints for orders, vouchers and order details: the lists are paged by per_page and
 * page, single records take an id in the path, and redeem and dispute return the raw ResponseBody.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderService {

    @GET("orders.json?device_type=android")
    ApiCall<Model> getOrders(@Query("per_page") int perPage, @Query("page") int page);

    @GET("orders/{id}.json?device_type=android")
    ApiCall<Model> getOrder(@Path("id") long id);

    @GET("vouchers.json?device_type=android")
    ApiCall<Model> getVouchers(@Query("per_page") int perPage, @Query("page") int page,
                                       @Query("filter") String filter);

    @GET("vouchers/{id}.json?device_type=android")
    ApiCall<Model> getVoucher(@Path("id") long id);

    @GET("order-details/{id}.json?device_type=android")
    ApiCall<Model> getOrderDetails(@Path("id") long id);

    @POST("order-details/{id}/redeem.json")
    ApiCall<ResponseBody> redeemOrder(@Path("id") long id, @QueryMap HashMap<String, String> codes);

    /**
     * Multipart POST: each FormDataMap entry becomes one part of the request body.
     */
    @Multipart
    @POST("order-details/{id}/dispute.json")
    ApiCall<ResponseBody> disputeOrder(@Path("id") long id, @PartMap FormDataMap map);
}
