/*
 * Retrofit interface for the GET, add and DELETE calls under the users bank-account paths, each
 * with device_type=android fixed in the query string.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Model;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface BankAccountApi {

    @GET("users/bank-account.json?device_type=android")
    ApiCall<Model> getBankAccount();

    /**
     * Although this is a POST, the map is sent in the URL query string rather than the body, and a
     * null key or value is rejected.
     */
    @POST("users/add-bank-account.json?device_type=android")
    ApiCall<Model> addBankAccount(@QueryMap Map<String, String> fields);

    @DELETE("users/delete-bank-account.json?device_type=android")
    ApiCall<ResponseBody> deleteBankAccount();
}
