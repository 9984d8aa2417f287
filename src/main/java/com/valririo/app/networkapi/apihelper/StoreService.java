/*
 * Declares Retrofit GET endpoints for store lists and for single stores by slug, all converted
 * into Model.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import java.util.Map;

import retrofit2.http.*;

public interface StoreService {

    /**
     * The fixed query also carries suggestion=true, so callers cannot change it.
     */
    @GET("all-stores.json?device_type=android&suggestion=true")
    ApiCall<Model> getAllStores();

    @GET("download-app-stores.json?device_type=android")
    ApiCall<Model> getDownloadAppStores(@QueryMap Map<String, String> map);

    @GET("store-details/{slug}.json?device_type=android")
    ApiCall<Model> getStoreDetails(@Path("slug") String slug);

    @GET("stores/{slug}.json?device_type=android")
    ApiCall<Model> getStore(@Path("slug") String slug);

    @GET()
    ApiCall<Model> getStoreByUrl(@Url String url, @QueryMap Map<String, String> map);

    @GET("download-app-store/{slug}.json?device_type=android")
    ApiCall<Model> getDownloadAppStore(@Path("slug") String slug);

}
