/*
 * Retrofit interface for the cart and line-item writes and the gift-card store reads, which send
 * all their parameters through query maps.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Model;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CartApi {

    /**
     * The map goes into the query string with no form body, and this path does not fix
     * device_type, so that value is sent only if the map holds it.
     */
    @POST("carts.json")
    ApiCall<CartList> createCart(@QueryMap HashMap<String, String> fields);

    @PUT("line-item.json")
    ApiCall<CartList> removeLineItem(@QueryMap HashMap<String, String> fields);

    /**
     * The map's entries follow the fixed device_type, so a map that also holds device_type repeats
     * the key in the URL.
     */
    @GET("gift-card-stores.json?device_type=android")
    ApiCall<Model> getGiftCardStores(@QueryMap Map<String, String> fields);

    @GET("gift-card-stores/{id}.json?device_type=android")
    ApiCall<Model> getGiftCardStore(@Path("id") String id, @QueryMap Map<String, String> fields);
}
