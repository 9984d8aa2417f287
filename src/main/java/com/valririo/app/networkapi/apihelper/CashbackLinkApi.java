/*
 * Retrofit interface with two GET endpoints for cashback links, both fixing device_type=android.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.GetLink;
import com.valririo.app.networkapi.model.Model;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CashbackLinkApi {

    /**
     * The url argument is query-encoded, so characters such as & are escaped, and a null url omits
     * the parameter.
     */
    @GET("cashback.json?device_type=android")
    ApiCall<GetLink> getCashbackLink(@Query("url") String url);

    @GET("recent-cashback-link.json?device_type=android")
    ApiCall<Model> getRecentCashbackLink();

}
