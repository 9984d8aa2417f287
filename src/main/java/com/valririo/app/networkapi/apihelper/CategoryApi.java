/*
 * Retrofit interface for the category list GET and a single-category GET by slug.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CategoryApi {

    @GET("categories.json?device_type=android")
    ApiCall<Model> getCategories();

    /**
     * The slug is URL-encoded into the path, and a null slug throws.
     */
    @GET("categories/{slug}.json?device_type=android")
    ApiCall<Model> getCategory(@Path("slug") String slug);

}
