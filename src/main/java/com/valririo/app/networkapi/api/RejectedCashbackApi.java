/*
 * Loads rejected-cashback data from SupportService, either one entry by id or the full set, and
 * passes the RejectedCashback reply to callback. Both methods put 1 in the listener's first slot,
 * not the -1 used by the other API classes, and echo requestId in the last. A null reply becomes
 * an ApiError.nullResponse error, and callback is not null-checked, so setCallback must run first.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.SupportService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.RejectedCashback;

public class RejectedCashbackApi {

    private ApiResultListener<RejectedCashback> callback;

    public void loadById(int id, int requestId) {
        ApiCall<RejectedCashback> call = ApiClient.createApi(SupportService.class).getRejectedTransaction(id);
        call.enqueue(new ApiCallback<RejectedCashback>() {
            @Override
            public void onSuccess(RejectedCashback rejectedCashback) {
                // The if/else sends exactly one of onError or onSuccess, so a null entry never
                // reaches onSuccess.
                if (null == rejectedCashback){
                    ApiError error = ApiError.nullResponse();
                    callback.onError(1, error.getMessage(), error, requestId);
                } else {
                    callback.onSuccess(1, rejectedCashback, requestId);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Takes no id and fetches the whole set. The reply is handled the same way as in loadById.
     */
    public void loadAll(final int requestId) {
        ApiClient.createApi(SupportService.class).getRejectedCashback().enqueue(new ApiCallback<RejectedCashback>() {
            @Override
            public void onSuccess(RejectedCashback cashbackDetail) {
                if (null == cashbackDetail) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(1, error.getMessage(), error, requestId);
                } else {
                    callback.onSuccess(1, cashbackDetail, requestId);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(1, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Replaces any earlier callback and returns this for chaining.
     */
    public RejectedCashbackApi setCallback(ApiResultListener<RejectedCashback> callback) {
        this.callback = callback;
        return this;
    }
}
