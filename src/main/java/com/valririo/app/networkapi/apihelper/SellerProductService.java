/*
 * Declares Retrofit endpoints for the seller's listings and stores and for creating, reading,
 * editing and deleting products. Replies are converted into MyListing, LandingPage,
 * SellerStoreDetails or SellerProductListedResponse, or left raw as ResponseBody.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.LandingPage;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.MyListing;
import com.valririo.app.networkapi.model.SellerProductListedResponse;
import com.valririo.app.networkapi.model.SellerStoreDetails;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.*;

public interface SellerProductService {

    @GET("seller-products.json?device_type=android")
    ApiCall<MyListing> getSellerProducts(@QueryMap HashMap<String, String> queryList);

    @GET("c2c-stores.json?device_type=android")
    ApiCall<Model> getC2cStores();

    /**
     * The product fields go out as query parameters from the map, not as a request body, and this
     * path carries no device_type.
     */
    @POST("products.json")
    ApiCall<ResponseBody> createProduct(@QueryMap Map<String, String> map);

    /**
     * store_slug is URL-encoded into a single path segment, so a slug containing a slash does not
     * add a path level.
     */
    @GET("products/{store_slug}.json")
    ApiCall<SellerProductListedResponse> getSellerProduct(@Path(value = "store_slug") String store_slug);

    @GET("products/landing.json?device_type=android")
    ApiCall<LandingPage> getLandingPage();

    @GET("products/new.json?device_type=android")
    ApiCall<SellerStoreDetails> getNewProductDetails(@Query(value = "store_slug") String store_slug);

    @GET("products/{store_slug}/edit.json?device_type=android")
    ApiCall<SellerStoreDetails> getProductEditDetails(@Path(value = "store_slug") String store_slug);

    /**
     * An update is a POST on the slug path, and it also passes its fields through the query map.
     */
    @POST("products/{slug}.json?device_type=android")
    ApiCall<ResponseBody> updateProduct(@Path(value = "slug") String slug, @QueryMap Map<String, String> map);

    @DELETE("products/{store_slug}.json?device_type=android")
    ApiCall<ResponseBody> deleteProduct(@Path(value = "store_slug") String store_slug);

}
