/*
 * Retrofit interface for the prepaid card user, kit, address, load-money, enquiry and support
 * endpoints. It mixes form-encoded posts, multipart uploads built from FormDataMap, query-only
 * GETs and one raw body. Several kit methods share the path kit_details/{kit_no}.json and differ
 * only in HTTP method and query map.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.AllKitResponse;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PrepaidCardApi {

    @FormUrlEncoded
    @POST("prepaid_card_users.json")
    ApiCall<Model> createPrepaidCardUser(@FieldMap Map<String, String> fields);

    /**
     * The mobile number fills the path, and the kit number and pin are form fields, which are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("prepaid_card_users/{mobile_no}/send_otp")
    ApiCall<Model> sendPrepaidOtp(@Path("mobile_no") String mobileNo,
                                   @Field("kit_no") String kitNo,
                                   @Field("pin") String pin);

    /**
     * page and perPage are primitives, so they are always sent. A null status leaves its parameter
     * out.
     */
    @GET("all-kits.json?device_type=android")
    ApiCall<AllKitResponse> getAllKits(@Query("status") String status, @Query("page") int page, @Query("per_page") int perPage);

    @GET("prepaid_cards.json?device_type=android")
    ApiCall<Model> getPrepaidCards();

    @GET("addresses.json")
    ApiCall<Model> getAddresses();

    /**
     * Retrofit sends each entry of the map as its own part of the multipart body.
     */
    @Multipart
    @POST("addresses.json")
    ApiCall<Model> addAddress(@PartMap FormDataMap map);

    /**
     * The int address id is written into the path as decimal text.
     */
    @Multipart
    @PUT("addresses/{id}.json")
    ApiCall<Model> updateAddress(@Path("id") int addressId, @PartMap FormDataMap map);

    @DELETE("addresses/{id}.json")
    ApiCall<Model> deleteAddress(@Path("id") int addressId);

    @GET("prepaid-card/new.json")
    ApiCall<Model> getNewPrepaidCard();

    @GET("kit_details.json")
    ApiCall<AllKitResponse> getKitTypes(@Query("type") String kitType);

    @GET("pincodes/{id}.json?device_type=android")
    ApiCall<Model> getPincode(@Path("id") String pin);

    /**
     * The boolean is sent as true or false and the amount as decimal text, for example
     * use_wallet=true&amount=500.
     */
    @GET("load-money-cart.json?device_type=android")
    ApiCall<Model> loadMoneyCart(@Query("use_wallet") boolean useWallet,
                                  @Query("amount") int amount);

    @DELETE("cart.json?device_type=android")
    ApiCall<Model> deleteCart();

    @FormUrlEncoded
    @POST("load-money.json")
    ApiCall<Model> loadMoney(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("enquiry.json?device_type=android")
    ApiCall<Model> submitEnquiry(@FieldMap HashMap<String, String> fields);

    @FormUrlEncoded
    @PUT("kit_details/{kit_no}.json")
    ApiCall<Model> updateKitDetails(@Path("kit_no") String kitNo,
                                     @FieldMap HashMap<String, String> fields);

    /**
     * Same path as updateKitDetails and getKitDetail, but a GET with no extra query parameters.
     */
    @GET("kit_details/{kit_no}.json")
    ApiCall<Model> getKitSummary(@Path("kit_no") String kitNo);

    /**
     * Same path as getKitSummary, with the map's entries added as query parameters.
     */
    @GET("kit_details/{kit_no}.json")
    ApiCall<Model> getKitDetail(@Path("kit_no") String kitNo,
                                    @QueryMap HashMap<String, String> fields);

    @GET("prepaid_card_users/full_kyc.json")
    ApiCall<Model> getFullKycStatus();

    @Multipart
    @POST("support/tickets.json")
    ApiCall<Model> submitSupportTicket(@PartMap FormDataMap map);

    /**
     * The boolean resend is form-encoded as the text true or false.
     */
    @FormUrlEncoded
    @POST("kit_details/{kit_no}/send_otp.json")
    ApiCall<Model> sendKitOtp(@Path("kit_no") String kitNo,
                               @Field("resend") boolean resend);

    @FormUrlEncoded
    @POST("kit_details/{kit_no}/card_details.json")
    ApiCall<Model> submitKitCardDetails(@Path("kit_no") String kitNo,
                                         @Field("otp") String otp);

    /**
     * The RequestBody is sent unchanged with its own content type, and this path has no
     * device_type.
     */
    @PUT("kit_details/{kit_no}/update-card-preference.json")
    ApiCall<Model> updateCardPreference(@Path("kit_no") String kitNo,
                                         @Body RequestBody body);
}
