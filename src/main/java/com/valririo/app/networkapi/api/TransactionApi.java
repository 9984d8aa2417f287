/*
 * Sends UPI and redemption requests through UpiService and relays each Model reply to one optional
 * callback. Unlike the other API classes here, every reply path checks callback for null, so a
 * reply that arrives while no listener is set is dropped. sendUpiRequest picks its service method
 * from requestId, and fetchUpiDetails reports orderType in the slot where the others put
 * requestId.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.UpiService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

public final class TransactionApi {
    /**
     * May stay null. Every callback below checks it before use.
     */
    private ApiResultListener<Model> callback;


    /**
     * requestId both picks the endpoint and is echoed back. 248 selects claimCashback, 247 and 251
     * both select checkUpiVerification, and 246 selects saveUpiDetails. Any other value leaves
     * call null, so nothing is sent and no listener is told.
     */
    public final void sendUpiRequest(String id, final int requestId) {
        ApiCall<Model> call = null;
        switch (requestId) {
            case 248:
                call = ApiClient.createApi(UpiService.class).claimCashback(id);
                break;
            case 251:
                call = ApiClient.createApi(UpiService.class).checkUpiVerification(id);
                break;
            case 247:
                call = ApiClient.createApi(UpiService.class).checkUpiVerification(id);
                break;

            case 246:
                call = ApiClient.createApi(UpiService.class).saveUpiDetails(id);
                break;

        }
        if (call != null) {
            call.enqueue(new ApiCallback<Model>() {

                public void onSuccess(Model model) {
                    // The field is read once into a local, so the null check and the call use the
                    // same listener even if setCallback runs in between. The model is passed on
                    // without a null check.
                    ApiResultListener listener = callback;
                    if (listener != null) {
                        listener.onSuccess(-1, model, requestId);
                    }

                }

                public void onFailure(ApiError error) {
                    ApiResultListener listener = callback;
                    if (listener != null) {
                        String message;
                        // Falls back to "" when error or its message is null, so onError never
                        // receives a null message.
                        message = error != null ? error.getMessage() : null;
                        if (message == null) {
                            message = "";
                        }

                        listener.onError(-1, message, error, requestId);
                    }

                }

            });
        }

    }

    /**
     * orderType is not sent to getRedemptions; it is only echoed in the reply's first slot. For
     * example, fetchRedemptions(2, 9) replies onSuccess(2, model, 9).
     */
    public final void fetchRedemptions(final int orderType, final int requestId) {
        ApiClient.createApi(UpiService.class)
                .getRedemptions()
                .enqueue(new ApiCallback<Model>() {
                    @Override
                    public void onSuccess(Model model) {
                        // Unlike sendUpiRequest, a null model here becomes a nullResponse error
                        // before it reaches the listener.
                        if (null == model) {
                            ApiError error = ApiError.nullResponse();
                            if (callback != null) {
                                callback.onError(orderType, error.getMessage(), error, requestId);
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess(orderType, model, requestId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        if (callback != null) {
                            callback.onError(orderType, error.getMessage(), error, requestId);
                        }
                    }
                });
    }


    /**
     * orderType goes in the last slot, where other methods put requestId, and the first slot is
     * -1. For example, fetchUpiDetails(5) replies onSuccess(-1, model, 5). The model is not
     * null-checked here.
     */
    public final void fetchUpiDetails(final int orderType) {
        ApiCall<Model> call = ApiClient.createApi(UpiService.class)
                .getUpiDetails();
        // The reply handling mirrors sendUpiRequest, including the local copy of callback and the
        // empty-string message fallback.
        if (call != null) {
            call.enqueue(new ApiCallback<Model>() {

                public void onSuccess(Model model) {
                    ApiResultListener listener = callback;
                    if (listener != null) {
                        listener.onSuccess(-1, model, orderType);
                    }

                }

                public void onFailure(ApiError error) {
                    ApiResultListener listener = callback;
                    if (listener != null) {
                        String message;
                        message = error != null ? error.getMessage() : null;
                        if (message == null) {
                            message = "";
                        }

                        listener.onError(-1, message, error, orderType);
                    }

                }

            });
        }
    }

    /**
     * Accepts null, which makes every later reply be dropped without notice.
     */
    public final TransactionApi setCallback(ApiResultListener<Model> callBack) {
        callback = callBack;
        return this;
    }

}
