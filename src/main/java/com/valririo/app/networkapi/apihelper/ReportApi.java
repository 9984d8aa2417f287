/*
 * Retrofit interface for paginated GETs of the clicks, transactions, invoices and cashback expiry
 * lists. Each takes per_page and page as ints, which are always sent.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReportApi {

    @GET("clicks.json?device_type=android")
    ApiCall<Model> getClicks(@Query("per_page") int perPage, @Query("page") int page);

    /**
     * A null status leaves that parameter out of the URL, while per_page and page are always
     * present.
     */
    @GET("transactions.json?device_type=android")
    ApiCall<Model> getTransactions(@Query("per_page") int perPage,
                                          @Query("page") int page, @Query("status") String status);

    @GET("invoices.json?device_type=android")
    ApiCall<Model> getInvoices(@Query("per_page") int perPage, @Query("page") int page);

    @GET("cashback-expiry-schedule.json?device_type=android")
    ApiCall<Model> getCashbackExpirySchedule(@Query("per_page") int perPage,
                                               @Query("page") int page);
}
