/*
 * Drives the checkout requests for cart, coupon, gift card, order and payment gateway through
 * ApiClient.createApi(PaymentApi.class). Each request is started asynchronously and answered
 * through one of several listener fields. The caller wires listeners with chained setters and then
 * calls the request methods. Each callback goes to the listener field tied to that method, so that
 * field must be set before the call. Some methods turn a null body into ApiError.nullResponse,
 * while others pass the body on as received. Request codes supplied by the caller are echoed back,
 * so one listener can tell its gateway or offer requests apart.
 */
package com.valririo.app.networkapi.api;

import android.util.Log;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.PaymentApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.CartList;
import com.valririo.app.networkapi.model.Coupon;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.OrderResponse;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.networkapi.model.PayuReturnResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class OrderSummaryApi {
    /**
     * Log tag, used only when fetchOrderStatus fails.
     */
    private static final String TAG = OrderSummaryApi.class.getSimpleName();

    /**
     * Line-item callbacks hand back the item and list position the caller supplied, together with
     * the updated cart.
     */
    public interface CartListener{
        void onLineItemDeleted(CartList cartList, LineItem lineItem, int position);
        void onCartFetched(CartList cartList);
        void onCartFetchError(ApiError error);
        void onCartItemUpdated(CartList cartList,LineItem lineItem,int position,int quantity);
        void onCartItemError(ApiError error);
    }

    /**
     * Every method here fills the second onCouponError argument with the caller's source string.
     */
    public interface CouponListener{
        void onCouponApplied(Coupon coupon);
        void onCouponRemoved(Coupon coupon);
        void onCartUpdated(CartList cartList);
        void onCouponError(ApiError error, String couponCode);
    }

    public interface PayuHashListener{
        void onPayuHash(Model model);
        void onPayuHashError(String message);
    }


    public interface OrderResponseListener{
        void onOrderResponse(OrderResponse orderResponse);
    }

    /**
     * One listener serves both order generation and the gateway's return, and the gatewayCode
     * argument says which gateway a response belongs to.
     */
    public interface PayuListener{
        void onOrderGenerated(GenerateOrder generateOrder);
        void onPayuResponse(PayuReturnResponse payuReturnResponse, String gatewayCode);
        void onPayuError(ApiError error, String gatewayCode);

        void onGenerateOrderError(ApiError apiError);
    }

    /**
     * requestPaymentGateway carries the caller's request code back. The extra requestCode is -1 in
     * every case except fetchPaymentGatewaysById.
     */
    public interface CartPaymentListener{
        void onPaymentGateways(PaymentGateway paymentGateway,int requestPaymentGateway,int requestCode);
        void onPaymentGatewayError(ApiError error,int requestPaymentGateway);
    }

    /**
     * Errors arrive only as message strings, together with the caller's request code.
     */
    public interface PaymentOffersListener{
        void onPaymentGatewayOffers(Model paymentOffers, int requestPaymentOffers);
        void onPaymentOffersError(String error,int requestPaymentOffers);
    }

    public interface PaymentIpnListener{
        void onPaymentIpn(Model model);
        void onPaymentIpnError(String message);
    }


    /**
     * Used by deleteLineItem, fetchCart and updateCartItem.
     */
    private CartListener cartListener;
    private CartUpdateListener cartUpdateListener;
    /**
     * Used by removeCoupon, applyCoupon and applyWallet, which all report failures through
     * onCouponError with the caller's source string.
     */
    private CouponListener couponListener;
    /**
     * Used only by generatePayuHash.
     */
    private PayuHashListener payuHashListener;
    /**
     * Used only by fetchOrderStatus, and only on success.
     */
    private OrderResponseListener orderResponseListener;
    /**
     * Shared by generateOrder, submitPaymentResponse and submitPayuResponse. Both
     * setOrderPaymentListener and setPayuPaymentListener write this field, so whichever is called
     * later replaces the earlier listener.
     */
    private PayuListener orderPaymentListener;
    /**
     * Used by removeGiftCard, applyGiftCard and both fetchPaymentGateways methods.
     */
    private CartPaymentListener paymentGatewayListener;
    /**
     * Used only by fetchPaymentOffers.
     */
    private PaymentOffersListener paymentOffersListener;
    /**
     * Used only by notifyPaymentIpn.
     */
    private PaymentIpnListener paymentIpnListener;

    /**
     * Every setter returns this so calls can be chained, for example new
     * OrderSummaryApi().setCartListener(c).setCouponListener(k).
     */
    public OrderSummaryApi setCouponListener(CouponListener couponListener) {
        this.couponListener = couponListener;
        return this;
    }

    public OrderSummaryApi setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
        return this;
    }

    public OrderSummaryApi setPayuHashListener(PayuHashListener payuHashListener) {
        this.payuHashListener = payuHashListener;
        return this;
    }

    public OrderSummaryApi setCartUpdateListener(CartUpdateListener cartUpdateListener) {
        this.cartUpdateListener = cartUpdateListener;
        return this;
    }

    public OrderSummaryApi setOrderResponseListener(OrderResponseListener orderResponseListener) {
        this.orderResponseListener = orderResponseListener;
        return this;
    }

    public OrderSummaryApi setOrderPaymentListener(PayuListener orderPaymentListener) {
        this.orderPaymentListener = orderPaymentListener;
        return this;
    }

    public OrderSummaryApi setPaymentGatewayListener(CartPaymentListener paymentGatewayListener) {
        this.paymentGatewayListener = paymentGatewayListener;
        return this;
    }

    public OrderSummaryApi setPaymentOffersListener(PaymentOffersListener paymentOffersListener) {
        this.paymentOffersListener = paymentOffersListener;
        return this;
    }

    /**
     * Writes the same field as setOrderPaymentListener, so the two setters are interchangeable.
     */
    public OrderSummaryApi setPayuPaymentListener(PayuListener payuPaymentListener) {
        this.orderPaymentListener = payuPaymentListener;
        return this;
    }

    public OrderSummaryApi setPaymentIpnListener(PaymentIpnListener paymentIpnListener) {
        this.paymentIpnListener = paymentIpnListener;
        return this;
    }

    public void updateGiftFlag(Map<String, String> params){
        ApiClient.createApi(PaymentApi.class).updateGiftFlag(params).enqueue(new ApiCallback<CartList>() {
            @Override
            public void onSuccess(CartList model) {
                // The body is passed to onCartLoaded as received, with no null check.
                cartUpdateListener.onCartLoaded(model);
            }

            @Override
            public void onFailure(ApiError error) {
                cartUpdateListener.onCartUpdateError(error);
            }
        });
    }

    /**
     * Only lineItem.productId and params go to the server. lineItem and position are handed back
     * unchanged with the new cart so the caller can find the removed row.
     */
    public void deleteLineItem(final LineItem lineItem, Map<String,String> params,final int position){
        ApiClient.createApi(PaymentApi.class).deleteLineItem(lineItem.productId,params).enqueue(new ApiCallback<CartList>() {
            @Override
            public void onSuccess(CartList cartList) {
                cartListener.onLineItemDeleted(cartList,lineItem,position);
            }

            @Override
            public void onFailure(ApiError error) {
                // Failures of deletion and of quantity updates both land in onCartItemError, which
                // is not told which of the two failed.
                cartListener.onCartItemError(error);
            }
        });
    }

    /**
     * Whatever body arrives goes straight to onCartFetched, with no null check.
     */
    public void fetchCart(Map<String, String> parameters){
        ApiClient.createApi(PaymentApi.class).getCart(parameters).enqueue(new ApiCallback<CartList>() {
            @Override
            public void onSuccess(CartList model) {
                cartListener.onCartFetched(model);
            }

            @Override
            public void onFailure(ApiError error) {
                cartListener.onCartFetchError(error);
            }
        });
    }

    /**
     * source is not sent to the server. It comes back only in onCouponError, which lets the caller
     * tell apart where failed coupon calls came from.
     */
    public void removeCoupon(String couponCode, String userId, final String source){
        ApiClient.createApi(PaymentApi.class).removeCoupon(couponCode,userId).enqueue(new ApiCallback<Coupon>() {
            @Override
            public void onSuccess(Coupon model) {
                couponListener.onCouponRemoved(model);
            }

            @Override
            public void onFailure(ApiError error) {
                couponListener.onCouponError(error,source);
            }
        });
    }

    /**
     * Builds its own parameter map, so coupon_code is the only parameter sent, and source is kept
     * only for the error callback.
     */
    public void applyCoupon(String couponCode, final String source){
        Map<String,String> parameters = new HashMap<>();
        try {
            // The code is URL-encoded first, so "SAVE 10" is sent as "SAVE+10".
            parameters.put("coupon_code", URLEncoder.encode(couponCode, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ApiClient.createApi(PaymentApi.class).applyCoupon(parameters).enqueue(new ApiCallback<Coupon>() {
            @Override
            public void onSuccess(Coupon model) {
                couponListener.onCouponApplied(model);
            }

            @Override
            public void onFailure(ApiError error) {
                couponListener.onCouponError(error,source);
            }
        });
    }

    public void applyWallet(boolean isChecked, final String source,String couponCode){
        Map<String,String> parameters = new HashMap<>();
        // The flag is sent as the text "true" or "false", and couponCode is sent as given
        // alongside it.
        parameters.put("use_wallet",""+isChecked);
        parameters.put("coupon_code",couponCode);

        ApiClient.createApi(PaymentApi.class).updateWalletAmount(parameters).enqueue(new ApiCallback<CartList>() {
            @Override
            public void onSuccess(CartList couponCartList) {
                // A successful wallet update reports through onCartUpdated rather than
                // onCouponApplied, passing the CartList from the response.
                couponListener.onCartUpdated(couponCartList);
            }

            @Override
            public void onFailure(ApiError error) {
                couponListener.onCouponError(error,source);
            }
        });
    }

    public void removeGiftCard(int giftCardId, final int requestPaymentGateway){
        Map<String,String> parameters = new HashMap<>();
        // The id is sent as decimal text, so 12 becomes "12", and "android" goes as the second
        // argument of the call.
        parameters.put("applied_gift_card_id",String.valueOf(giftCardId));

        ApiClient.createApi(PaymentApi.class).removeGiftCard(parameters,"android").enqueue(new ApiCallback<PaymentGateway>() {
            @Override
            public void onSuccess(PaymentGateway paymentGateway) {
                // A null body is turned into ApiError.nullResponse and reported with the caller's
                // code, the same path a failed call takes.
                if(paymentGateway == null){
                    ApiError error = ApiError.nullResponse();
                    paymentGatewayListener.onPaymentGatewayError(error,requestPaymentGateway);
                    return;
                }
                paymentGatewayListener.onPaymentGateways(paymentGateway,requestPaymentGateway,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                paymentGatewayListener.onPaymentGatewayError(error,requestPaymentGateway);
            }
        });
    }

    /**
     * Only parameters is sent. lineItem, position and quantity are echoed to onCartItemUpdated so
     * the caller can apply the change to the matching row.
     */
    public void updateCartItem(final LineItem lineItem, final int position, final int quantity, Map<String,String> parameters){
        ApiClient.createApi(PaymentApi.class).updateLineItem(parameters).enqueue(new ApiCallback<CartList>() {
            @Override
            public void onSuccess(CartList cartList) {
                cartListener.onCartItemUpdated(cartList,lineItem,position,quantity);
            }

            @Override
            public void onFailure(ApiError error) {
                cartListener.onCartItemError(error);
            }
        });
    }

    public void generateOrder(Map<String, String> parameters, int requestCode){

        // This runs before createApi, so whatever retry setting ApiClient.disableRetry changes is
        // already in place when this request is built. Keep that order.
        ApiClient.disableRetry();
        // Here requestCode is passed to the request itself rather than echoed to the listener, and
        // the body goes to onOrderGenerated with no null check.
        ApiClient.createApi(PaymentApi.class).generateOrder(parameters,requestCode).enqueue(new ApiCallback<GenerateOrder>() {
            @Override
            public void onSuccess(GenerateOrder model) {
                orderPaymentListener.onOrderGenerated(model);
            }

            @Override
            public void onFailure(ApiError error) {
                orderPaymentListener.onGenerateOrderError(error);
            }
        });
    }

    public void submitPaymentResponse(Map<String,String> map, final String gatewayCode){
        final Map<String,String> params = new HashMap<>();
        if(map!=null){
            // The gateway name is written into the caller's map before copying, so it gets wrapped
            // too and the caller's map keeps the new entry. A null map skips this and sends an
            // empty request.
            map.put("payment_gateway_name",gatewayCode);
            for (Map.Entry<String,String> e : map.entrySet()){
                // Each key is wrapped as response[key]. For example, {status=ok} with gatewayCode
                // "x" yields response[status]=ok and response[payment_gateway_name]=x.
                params.put("response["+e.getKey()+"]",e.getValue());
            }
        }

        ApiClient.createApi(PaymentApi.class).returnFromPayment(params).enqueue(new ApiCallback<PayuReturnResponse>() {
            @Override
            public void onSuccess(PayuReturnResponse returnResponse) {
                // gatewayCode is echoed with both outcomes so one listener can tell which gateway
                // returned.
                orderPaymentListener.onPayuResponse(returnResponse,gatewayCode);
            }

            @Override
            public void onFailure(ApiError error) {
                orderPaymentListener.onPayuError(error,gatewayCode);
            }
        });
    }

    /**
     * Works like submitPaymentResponse, with four differences: keys are wrapped as
     * payu_response[key], no gateway name is added, the caller's map is left untouched, and the
     * gateway code reported to the listener is fixed at "payumoney".
     */
    public void submitPayuResponse(Map<String, String> map){
        final Map<String, String> params = new HashMap<>();
        if(map!=null){
            for (Map.Entry<String, String> e : map.entrySet()){
                params.put("payu_response["+e.getKey()+"]",e.getValue());
            }
        }

        ApiClient.createApi(PaymentApi.class).payuReturn(params).enqueue(new ApiCallback<PayuReturnResponse>() {
            @Override
            public void onSuccess(PayuReturnResponse returnResponse) {
                orderPaymentListener.onPayuResponse(returnResponse,"payumoney");
            }

            @Override
            public void onFailure(ApiError error) {
                orderPaymentListener.onPayuError(error,"payumoney");
            }
        });
    }

    /**
     * Same null handling as removeGiftCard. The map is passed through unchanged, and the third
     * listener argument is always -1.
     */
    public void applyGiftCard(final Map<String,String> map,final int requestCode){
        ApiClient.createApi(PaymentApi.class).applyGiftCard(map,"android").enqueue(new ApiCallback<PaymentGateway>() {
            @Override
            public void onSuccess(PaymentGateway paymentGateway) {
                if(paymentGateway == null){
                    ApiError error = ApiError.nullResponse();
                    paymentGatewayListener.onPaymentGatewayError(error,requestCode);
                    return;
                }
                paymentGatewayListener.onPaymentGateways(paymentGateway,requestCode,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                paymentGatewayListener.onPaymentGatewayError(error,requestCode);
            }
        });
    }

    /**
     * The platform string "android" is sent together with the cart id, and a successful result
     * carries -1 as the extra code.
     */
    public void fetchPaymentGatewaysForApp(String cartId, final int requestCode){
        ApiClient.createApi(PaymentApi.class).getPaymentGateways("android",cartId).enqueue(new ApiCallback<PaymentGateway>() {
            @Override
            public void onSuccess(PaymentGateway paymentGateway) {
                if(paymentGateway == null){
                    ApiError error = ApiError.nullResponse();
                    paymentGatewayListener.onPaymentGatewayError(error,requestCode);
                    return;
                }
                paymentGatewayListener.onPaymentGateways(paymentGateway,requestCode,-1);
            }

            @Override
            public void onFailure(ApiError error) {
                paymentGatewayListener.onPaymentGatewayError(error,requestCode);
            }
        });
    }

    /**
     * The two codes swap roles. requestCode1 is always the second listener argument and is also
     * the one sent with errors, while requestCode fills the third argument. For example, (7, 3, 5)
     * asks for gateway "7" and reports either onPaymentGateways(g, 5, 3) or
     * onPaymentGatewayError(e, 5).
     */
    public void fetchPaymentGatewaysById(int gatewayId, final int requestCode, final int requestCode1){
        ApiClient.createApi(PaymentApi.class).getPaymentGateway(String.valueOf(gatewayId)).enqueue(new ApiCallback<PaymentGateway>() {
            @Override
            public void onSuccess(PaymentGateway paymentGateway) {
                if(paymentGateway == null){
                    ApiError error = ApiError.nullResponse();
                    paymentGatewayListener.onPaymentGatewayError(error,requestCode1);
                    return;
                }
                paymentGatewayListener.onPaymentGateways(paymentGateway,requestCode1,requestCode);
            }

            @Override
            public void onFailure(ApiError error) {
                paymentGatewayListener.onPaymentGatewayError(error,requestCode1);
            }
        });
    }

    /**
     * A null body and a failure both reach onPaymentIpnError as a message string only; the ApiError
     * itself is not passed on.
     */
    public void notifyPaymentIpn(String orderId){
        ApiClient.createApi(PaymentApi.class).notifyPaymentIpn(orderId).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    paymentIpnListener.onPaymentIpnError(error.getMessage());
                    return;
                }
                paymentIpnListener.onPaymentIpn(model);
            }

            @Override
            public void onFailure(ApiError error) {
                paymentIpnListener.onPaymentIpnError(error.getMessage());
            }
        });
    }

    /**
     * requestCode comes back unchanged with both outcomes, and failures pass on only the error
     * message, not the ApiError.
     */
    public void fetchPaymentOffers(String objectId, final int requestCode){
        ApiClient.createApi(PaymentApi.class).getPaymentGatewayOffer(objectId).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    paymentOffersListener.onPaymentOffersError(error.getMessage(),requestCode);
                    return;
                }
                paymentOffersListener.onPaymentGatewayOffers(model,requestCode);
            }

            @Override
            public void onFailure(ApiError error) {
                paymentOffersListener.onPaymentOffersError(error.getMessage(),requestCode);
            }
        });
    }

    /**
     * Any body, null or not, goes to onOrderResponse. A failure only logs the message, and
     * orderResponseListener is not called.
     */
    public void fetchOrderStatus(String maxId){
        ApiClient.createApi(PaymentApi.class).getOrderDetail(maxId).enqueue(new ApiCallback<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse orderResponse) {
                orderResponseListener.onOrderResponse(orderResponse);
            }

            @Override
            public void onFailure(ApiError error) {
                Log.e(TAG,"onFailure: "+error.getMessage());
            }
        });

    }

    /**
     * orderId is sent as its decimal text; for example, 42 becomes "42". A null body is reported as
     * an error message rather than passed to onPayuHash.
     */
    public void generatePayuHash(long orderId, String appVersion, String hashString){
        ApiClient.createApi(PaymentApi.class).generatePayuHash(""+orderId,appVersion,hashString).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null){
                    ApiError error = ApiError.nullResponse();
                    payuHashListener.onPayuHashError(error.getMessage());
                    return;
                }
                payuHashListener.onPayuHash(model);
            }

            @Override
            public void onFailure(ApiError error) {
                payuHashListener.onPayuHashError(error.getMessage());
            }
        });
    }
    /**
     * Used only by updateGiftFlag; set it through setCartUpdateListener before that call.
     */
    public interface CartUpdateListener{
        void onCartUpdateError(ApiError error);
        void onCartLoaded(CartList cartList);
    }

}
