/*
 * Retrofit interface for the order, cart, payment gateway, gift card and coupon endpoints.
 * Arguments reach the server in three ways: form fields in the body, query maps in the URL, and
 * path segments. Methods returning CartList, PaymentGateway or Coupon share those response types
 * across several endpoints.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Coupon;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.OrderResponse;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.networkapi.model.PayuReturnResponse;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PaymentApi {

    /**
     * The map entries and app_version are encoded into one form body, with the int written as
     * decimal text, for example 42 becomes app_version=42. If the map also holds app_version, both
     * values are sent.
     */
    @FormUrlEncoded
    @POST("orders.json?device_type=android")
    ApiCall<GenerateOrder> generateOrder(@FieldMap Map<String, String> fields,
                                            @Field("app_version") int appVersion);

    @GET("carts.json")
    ApiCall<CartList> getCart(@QueryMap Map<String, String> fields);

    /**
     * Both device_type and app_version come from the arguments here, and a null argument leaves
     * its parameter out of the URL.
     */
    @GET("payment-gateways.json")
    ApiCall<PaymentGateway> getPaymentGateways(@Query("device_type") String type
            , @Query("app_version") String version);

    @GET("payment-gateways/{id}.json?device_type=android")
    ApiCall<PaymentGateway> getPaymentGateway(@Path("id") String id);

    /**
     * This POST carries order_id only in the query string and has no form body.
     */
    @POST("payment-gateways/ipn?device_type=android")
    ApiCall<Model> notifyPaymentIpn(@Query("order_id") String id);

    @FormUrlEncoded
    @POST("payu-return.json?device_type=android")
    ApiCall<PayuReturnResponse> payuReturn(@FieldMap Map<String, String> fields);

    /**
     * The response type is the same one payuReturn uses, but the path differs.
     */
    @FormUrlEncoded
    @POST("payment-gateway-return.json?device_type=android")
    ApiCall<PayuReturnResponse> returnFromPayment(@FieldMap Map<String, String> fields);

    /**
     * The id fills the path, app_version goes in the query string, and the hash string is the only
     * form field, so each argument travels in a different part of the request.
     */
    @FormUrlEncoded
    @POST("orders/{id}/generate-payu-sdk-hash.json?device_type=android")
    ApiCall<Model> generatePayuHash(@Path("id") String id,
                                            @Query("app_version") String appVersion,
                                            @Field("payu_hash_string") String hashString);

    @PUT("line-item.json?device_type=android")
    ApiCall<CartList> updateLineItem(@QueryMap Map<String, String> fields);

    /**
     * This is a GET, so the map is sent as query parameters.
     */
    @GET("update-wallet-amount.json?device_type=android")
    ApiCall<CartList> updateWalletAmount(@QueryMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("gift_cards/apply.json")
    ApiCall<PaymentGateway> applyGiftCard(@FieldMap Map<String, String> fields,
                                                 @Query("device_type") String type);

    @FormUrlEncoded
    @POST("gift_cards/remove.json")
    ApiCall<PaymentGateway> removeGiftCard(@FieldMap Map<String, String> fields,
                                              @Query("device_type") String type);

    @PUT("update_gift_flag.json?device_type=android")
    ApiCall<CartList> updateGiftFlag(@QueryMap Map<String, String> fields);

    @GET("payment-gateways/{id}/offer.json?device_type=android")
    ApiCall<Model> getPaymentGatewayOffer(@Path("id") String id);

    @GET("apply-coupon-code.json?device_type=android")
    ApiCall<Coupon> applyCoupon(@QueryMap Map<String, String> fields);

    @GET("remove-coupon-code.json?device_type=android")
    ApiCall<Coupon> removeCoupon(@Query("coupon_code") String code,
                                     @Query("user_id") String userId);

    /**
     * The long id is written into the path as decimal text, for example 17 gives
     * line-item/17.json, followed by the map as query parameters.
     */
    @DELETE("line-item/{id}.json?device_type=android")
    ApiCall<CartList> deleteLineItem(@Path("id") long id,
                                        @QueryMap Map<String, String> fields);

    @GET("order-detail/{id}.json?device_type=android")
    ApiCall<OrderResponse> getOrderDetail(@Path("id") String id);


}
