/*
 * Loads missing-cashback records from SupportService in three ways: by code, by code and order id,
 * or with no filter. Every response is routed to one ApiResultListener set through setListener,
 * always with page 1 and the caller's requestId echoed back, so a caller with several requests in
 * flight can tell them apart. A successful call whose body is null is turned into an error built
 * by ApiError.nullResponse, so onSuccess only ever receives a non-null MissingCashback. The
 * listener must be set before a response arrives.
 */
package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.SupportService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.MissingCashback;

public class CashbackApi {

    /**
     * Shared by all three fetch methods. It is assigned only through setListener.
     */
    private ApiResultListener<MissingCashback> listener;

    /**
     * Looks up records by code. For example, requestId 7 comes back as the last argument of
     * onSuccess or onError.
     */
    public void fetchCashbackByCode(String code, final int requestId) {
        ApiClient.createApi(SupportService.class).getMissingCashbackRecords(code).enqueue(new ApiCallback<MissingCashback>(){

            @Override
            public void onSuccess(MissingCashback model) {
                // A null body is reported as an error and not as success, so listeners never have
                // to handle a null model.
                if(model == null) {
                    ApiError error = ApiError.nullResponse();
                    listener.onError(1, error.getMessage(),  error,
                            requestId);
                    return;
                }
                listener.onSuccess(1, model,
                        requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onError(1, error.getMessage(),  error,
                        requestId);
            }
        });
    }

    /**
     * Same flow as fetchCashbackByCode, but it sends the order id as well through
     * getMissingCashbackRecordsByTracking.
     */
    public void fetchCashbackForOrder(String code, int orderId,int requestId) {
        ApiClient.createApi(SupportService.class).getMissingCashbackRecordsByTracking(code, orderId).enqueue(new ApiCallback<MissingCashback>() {
            @Override
            public void onSuccess(MissingCashback model) {
                if(model == null) {
                    ApiError error = ApiError.nullResponse();
                    listener.onError(1, error.getMessage(),  error,
                            requestId);
                    return;
                }
                listener.onSuccess(1, model,
                        requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onError(1, error.getMessage(),  error,
                        requestId);
            }
        });
    }

    /**
     * Requests the unfiltered record list. It uses the same null check and the same page 1 and
     * requestId echo as the other two fetches.
     */
    public void fetchMissingCashback(final int requestId) {
        ApiClient.createApi(SupportService.class).getMissingCashback().enqueue(new ApiCallback<MissingCashback>() {
            @Override
            public void onSuccess(MissingCashback model) {
                if(model == null) {
                    ApiError error = ApiError.nullResponse();
                    listener.onError(1, error.getMessage(),  error,
                            requestId);
                    return;
                }
                listener.onSuccess(1, model,
                        requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                listener.onError(1, error.getMessage(),  error,
                        requestId);
            }
        });
    }

    /**
     * Returns this so the setter can be chained, as in new
     * CashbackApi().setListener(l).fetchMissingCashback(3).
     */
    public CashbackApi setListener(ApiResultListener<MissingCashback> listener) {
        this.listener = listener;
        return this;
    }
}
