package com.valririo.app.networkapi.api;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.apihelper.ReferralService;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;

/**
 * Wraps ReferralService calls. callback is not null-checked, so it must be set before any reply
 * arrives. A null model is reported through onError as a nullResponse error.
 */
public class ReferralApi {
    private ApiResultListener<Model> callback;

    /**
     * Paged, with the page size fixed at 10, and both pageNo and requestId are echoed. For
     * example, fetchReferralTransactions(2, 7) asks for page 2 and replies onSuccess(2, model, 7).
     */
    public void fetchReferralTransactions(int pageNo, final int requestId) {
        ApiClient.createApi(ReferralService.class).getReferralTransactions(10, pageNo).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(pageNo, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(pageNo, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(pageNo, error.getMessage(), error, requestId);
            }
        });
    }

    /**
     * Non-paged: -1 goes in the page slot, as in sendReminder.
     */
    public void fetchRefereeDetails(String referralCode, final int requestId) {
        ApiClient.createApi(ReferralService.class).getRefereeDetails(referralCode).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public void sendReminder(String refereeId, final int requestId) {
        ApiClient.createApi(ReferralService.class).sendReminder(refereeId).enqueue(new ApiCallback<Model>() {
            @Override
            public void onSuccess(Model model) {
                if (model == null) {
                    ApiError error = ApiError.nullResponse();
                    callback.onError(-1, error.getMessage(), error, requestId);
                    return;
                }
                callback.onSuccess(-1, model, requestId);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onError(-1, error.getMessage(), error, requestId);
            }
        });
    }

    public ReferralApi setCallback(ApiResultListener<Model> callback) {
        this.callback = callback;
        return this;
    }
}
