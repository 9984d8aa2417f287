/*
 * Retrofit endpoints for the offer list, filtered by query parameters the caller supplies, and for
 * an offer's share link, looked up by offer_id.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OfferService {

    @GET("offers.json?device_type=android")
    ApiCall<Model> getOffers(@QueryMap Map<String, String> options);

    @GET("share-offer-url.json?device_type=android")
    ApiCall<Model> getShareOfferUrl(@Query("offer_id") String offerId);
}
