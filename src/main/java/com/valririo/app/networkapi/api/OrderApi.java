/*
 * Wraps the order and voucher endpoints of OrderService. Results go to three receivers, each set
 * by a chainable setter. OrderCallbacks gets a single voucher, OrderTextCallbacks gets the raw
 * response text from redeem and dispute, and the ApiResultListener gets the paged lists and the
 * single-order lookups. Paged lists request 10 items per page and echo the page number back. The
 * single lookups report page 1. Every listener call carries requestId -1. A null body becomes an
 * ApiError.nullResponse error, and an empty page is reported through onProgress. Each receiver is
 * read with no null guard, so it must be set before its request responds.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.OrderService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.networkapi.model.Voucher;
import com.valririo.app.networkapi.utils.FormDataMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {
    /**
     * Used only by fetchVoucher.
     */
    private OrderCallbacks orderCallbacks;
    /**
     * Used by redeemOrder and disputeOrder, which return the response body as text.
     */
    private OrderTextCallbacks textCallbacks;
    /**
     * Used by the paged fetches and by the summary and details lookups.
     */
    private ApiResultListener<Model> listener;

    public interface OrderCallbacks {

        void onOrderLoaded(Model model);

        void onOrderError(String error);
    }

    public interface OrderTextCallbacks {

        void onTextLoaded(String url);

        void onTextError(String error);
    }

    public OrderApi setOrderCallbacks(OrderCallbacks orderCallbacks) {
        this.orderCallbacks = orderCallbacks;
        return this;
    }

    public OrderApi setTextCallbacks(OrderTextCallbacks textCallbacks) {
        this.textCallbacks = textCallbacks;
        return this;
    }

    public OrderApi setListener(ApiResultListener<Model> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The voucher model goes to onOrderLoaded without a null check. On failure only the error
     * message is passed on.
     */
    public void fetchVoucher(long orderId) {
        ApiClient.createApi(OrderService.class).getVoucher(orderId)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        orderCallbacks.onOrderLoaded(model);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        orderCallbacks.onOrderError(error.getMessage());
                    }
                });
    }

    /**
     * Requests 10 orders on the given page. A non-empty list gives onSuccess(page, model, -1). A
     * null or empty list gives onProgress(page, -1), which a pager can read as no more orders.
     */
    public void fetchOrders(int page) {
        ApiClient.createApi(OrderService.class).getOrders(10, page)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null) {
                    ApiError error = ApiError.nullResponse();
                    listener.onError(page, error.getMessage(), error, -1);
                    return;
                }
                List<Orders> orders = model.orders;
                if (orders != null && orders.size() > 0) {
                    listener.onSuccess(page, model, -1);
                } else {
                    listener.onProgress(page, -1);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onError(page, error.getMessage(), error, -1);
            }
        });
    }

    /**
     * Same paging rules as fetchOrders, with the usage filter passed through to getVouchers and
     * model.vouchers used for the empty check.
     */
    public void fetchVouchers(int page, String usage) {
        ApiClient.createApi(OrderService.class).getVouchers(10, page, usage)
                .enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if(model == null) {
                    ApiError error = ApiError.nullResponse();
                    listener.onError(page, error.getMessage(), error, -1);
                    return;
                }
                List<Voucher> vouchers = model.vouchers;
                if (vouchers != null && vouchers.size() > 0) {
                    listener.onSuccess(page, model, -1);
                } else {
                    listener.onProgress(page, -1);
                }

            }

            @Override
            public void onFailure(ApiError error) {
                listener.onError(page, error.getMessage(), error, -1);
            }
        });
    }

    /**
     * Sends an empty form map along with the order id. The response is read as plain text and not
     * parsed into a model.
     */
    public void redeemOrder(long orderId) {
        HashMap<String, String> map = new HashMap<>();
        ApiClient.createApi(OrderService.class).redeemOrder(orderId,
                map).enqueue(new ApiCallback<ResponseBody>(){
            @Override
            public void onSuccess(ResponseBody value) {
                try {
                    // ResponseBody.string() reads the whole body. If that read fails with an
                    // IOException, the failure is reported with the nullResponse error message.
                    textCallbacks.onTextLoaded(value.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    ApiError error = ApiError.nullResponse();
                    textCallbacks.onTextError(error.getMessage());
                }
            }

            @Override
            public void onFailure(ApiError error) {
                textCallbacks.onTextError(error.getMessage());
            }
        });
    }

    /**
     * Loads a single order, always reported as page 1 with requestId -1.
     */
    public void fetchOrderSummary(long orderId) {
        ApiClient.createApi(OrderService.class).getOrder(orderId)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if(model == null) {
                            ApiError error = ApiError.nullResponse();
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        listener.onSuccess(1, model, -1);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * The ticketId is passed straight to getOrderDetails. The null-body handling and the page 1
     * reporting match fetchOrderSummary.
     */
    public void fetchOrderDetails(long ticketId) {
        ApiClient.createApi(OrderService.class).getOrderDetails(ticketId)
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        if(model == null) {
                            ApiError error = ApiError.nullResponse();
                            listener.onError(1, error.getMessage(), error, -1);
                            return;
                        }
                        listener.onSuccess(1, model, -1);

                    }

                    @Override
                    public void onFailure(ApiError error) {
                        listener.onError(1, error.getMessage(), error, -1);
                    }
                });
    }

    /**
     * The form is forwarded unchanged to the dispute endpoint. Both success and failure reach
     * textCallbacks.
     */
    public void disputeOrder(long orderId, @retrofit2.http.PartMap FormDataMap form) {
        ApiClient.createApi(OrderService.class).disputeOrder(orderId,
                form).enqueue(new ApiCallback<ResponseBody>(){
            @Override
            public void onFailure(ApiError error) {
                // For error code 8, prefer the server's error_msg from the raw body
                if (error.getCode() == 8) {
                    // For example, a raw body of {"error_msg":"Order already disputed"} sends that
                    // text to onTextError. A body that parses but has no error_msg key falls back
                    // to error.getMessage().
                    String rawBody = error.getRawBody();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(rawBody);
                        textCallbacks.onTextError(jsonObject.optString("error_msg",
                                error.getMessage()));
                    } catch (JSONException e) {
                        // A body that is not valid JSON ends here, and the ApiError message is
                        // used instead.
                        e.printStackTrace();
                        textCallbacks.onTextError(error.getMessage());
                    }
                } else {
                    textCallbacks.onTextError(error.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseBody value) {
                try {
                    // The success body is returned as text. A read failure is reported with the
                    // nullResponse message, as in redeemOrder.
                    textCallbacks.onTextLoaded(value.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    ApiError error = ApiError.nullResponse();
                    textCallbacks.onTextError(error.getMessage());
                }
            }
        });
    }

}
